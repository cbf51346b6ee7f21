package app.meta

/**
 * The AnnotationRetention enum contains constants that describe different ways
 * in the way in which the meta data is retained.
 */
public enum class AnnotationRetention {
    SOURCE,

    BINARY,

    /**
     * RUNTIME is the default value of RetentionAnnotation.
     */
    RUNTIME
}
