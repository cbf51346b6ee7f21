package app.meta

/**
 * A meta-annotation with the name "RuntimeMarker".
 */
@Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
public annotation class RuntimeMarker
