// Stand-in for the Kotlin standard library's kotlin.internal.PlatformImplementations, which the library keeps
// internal: the base for platform-specific helpers; this base has no suppressed-exception support.
package platform

open class PlatformImplementations {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {}

    open fun getSuppressed(exception: Throwable): List<Throwable> = emptyList()
}
