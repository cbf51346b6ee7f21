package app.meta

/**
 * A meta-annotation with the name "TargetAnnotation".
 *
 * Holds the targets it allows.
 */
@MustBeDocumented
@Retention(kotlin.annotation.AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS) // a target annotation can only be applied to a class which is annotation class
@AnnotationClassMarker
@TargetAnnotation(AnnotationTarget.ANNOTATION_CLASS)
public annotation class TargetAnnotation(
    vararg val allowedTargets: AnnotationTarget
)
