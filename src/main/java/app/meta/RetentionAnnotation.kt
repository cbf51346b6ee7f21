/*
 * Marks annotation classes with an AnnotationRetention value, RUNTIME by default, kept for reading
 * at runtime.
 */
package app.meta

@Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
public annotation class
RetentionAnnotation(
    val value: AnnotationRetention = AnnotationRetention.RUNTIME
)
