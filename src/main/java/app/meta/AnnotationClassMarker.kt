package app.meta

/**
 * A meta-annotation with the name "AnnotationClassMarker".
 */
@Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
public annotation class AnnotationClassMarker
