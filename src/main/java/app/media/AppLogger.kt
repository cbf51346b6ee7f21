/*
 * Writes log lines tagged with the file, method and line of the code that called the logger. Each
 * logging method checks isEnabled, takes a stack trace, has recordCaller keep the caller's frame
 * in the shared fields, and has formatMessage build the text from them. error, info and warn then
 * hand that text to Log, with the file name as the tag. Since isEnabled returns false, every call
 * returns at that first check.
 */
package app.media

import android.util.Log

object AppLogger {
    /** The logger itself, for callers that reach it as a singleton instance. */
    val instance: AppLogger
        get() = this

    /**
     * recordCaller sets these fields, and formatMessage and the Log calls read them, so
     * recordCaller has to run first. They keep the last caller between calls.
     */
    private var fileName: String = ""
    private var methodName: String = ""
    private var lineNumber = 0

    val isEnabled: Boolean
        get() {
            return false
        }

    /**
     * Builds "[method:line]message" from the last recorded caller. For example, methodName
     * onCreate, lineNumber 42 and "hi" give "[onCreate:42]hi".
     */
    fun formatMessage(log: String): String {
        return StringBuffer()
                .append("[")
                .append(AppLogger.methodName)
                .append(":")
                .append(AppLogger.lineNumber)
                .append("]")
                .append(log)
                .toString()
    }

    // debug
    fun debug(`object`: Any) {
        if (!AppLogger.isEnabled) {
            return
        }

        val currentStack = Throwable().stackTrace
        recordCaller(currentStack)
        val formatedMsg = formatMessage(`object`.toString())
    }

    // error
    fun error(msg: String) {
        if (!AppLogger.isEnabled) {
            return
        }

        val currentStack = Throwable().stackTrace
        recordCaller(currentStack)
        val formatedMsg = formatMessage(msg)
        Log.e(fileName, formatedMsg)
    }

    /**
     * Index 0 is the logging method that made the Throwable, so index 1 is the frame that called
     * it. An array shorter than two throws.
     */
    fun recordCaller(sElements: Array<StackTraceElement>) {
        fileName = sElements[1].fileName
        methodName = sElements[1].methodName
        lineNumber = sElements[1].lineNumber
    }

    // info
    fun info(msg: String) {
        if (!AppLogger.isEnabled) {
            return
        }

        val currentStack = Throwable().stackTrace
        recordCaller(currentStack)
        val formatedMsg = formatMessage(msg)
        Log.i(fileName, formatedMsg)
    }

    /** The logging call of the network code; writes what print writes. */
    fun log(msg: String) = print(msg)

    fun print(msg: String) {
        if (!AppLogger.isEnabled) {
            return
        }

        val currentStack = Throwable().stackTrace
        recordCaller(currentStack)
        val formatedMsg = formatMessage(msg)
    }

    // warn
    fun warn(msg: String) {
        if (!AppLogger.isEnabled) {
            return
        }

        val currentStack = Throwable().stackTrace
        recordCaller(currentStack)
        val formatedMsg = formatMessage(msg)
        Log.w(fileName, formatedMsg)
    }
}
