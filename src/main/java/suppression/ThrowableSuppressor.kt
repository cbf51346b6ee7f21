/*
 * Delegates suppressed-exception handling to Throwable.addSuppressed and getSuppressed, returning
 * the suppressed array as a fixed-size list view.
 */
package suppression

import platform.PlatformImplementations

public open class ThrowableSuppressor : PlatformImplementations() {
    public override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    public override fun getSuppressed(exception: Throwable): List<Throwable> {
        return exception.getSuppressed().asList()
    }
}
