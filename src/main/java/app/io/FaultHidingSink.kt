/*
 * Wraps an okio Sink so that I/O failures reach a callback instead of propagating to the caller,
 * and one flag shared by write, flush and close records the first failure.
 */
package app.io

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.ForwardingSink

// After the first IOException, reports it once and silently drops all further writes, flushes and closes.
internal open class FaultHidingSink(
    delegate: Sink,
    val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var hasErrored = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrored) {
            // Skipping consumes byteCount bytes from source, so the caller sees them as written,
            // as the Sink contract expects; for example, 8192 bytes written after a failure are
            // discarded.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // The flag is set before the callback runs, so if the callback writes to or closes
            // this sink again, that call returns early instead of reaching the delegate.
            hasErrored = true
            onException.invoke(e)
        }
    }

    override fun flush() {
        if (hasErrored) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrored = true
            onException.invoke(e)
        }
    }

    override fun close() {
        if (hasErrored) return
        try {
            super.close()
        } catch (e: IOException) {
            hasErrored = true
            onException.invoke(e)
        }
    }
}
