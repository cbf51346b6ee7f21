package suppression

import hk.k_2

public open class ThrowableSuppressor : k_2() {
    public override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    /**
     * Returns the suppressed throwables as a list backed by the array.
     */
    public override fun d(exception: Throwable): List<Throwable> {
        val suppressed: Array<Throwable> = exception.getSuppressed()
        return suppressed.asList()
    }
}
