/*
 * A broadcast coroutine that stays idle until someone subscribes. The producer body is built at
 * construction with this object as both its scope and its completion, so the body's end completes
 * this coroutine. The body runs only when start triggers onStart.
 */
package channel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

class LazyBroadcastCoroutine<E>(
    parentContext: CoroutineContext,
    channel: BroadcastChannel<E>,
    block: suspend ProducerScope<E>.() -> Unit
) : BroadcastCoroutine<E>(parentContext, channel, false) {
    // body of the coroutine, created up front and only run from onStart()
    @JvmField
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    /**
     * Asking for openSubscription() starts the coroutine, so the body runs on first request.
     */
    override fun openSubscription(): ReceiveChannel<E> {
        // The subscription is opened before the coroutine starts, so the first subscriber cannot
        // miss elements the body sends right away.
        val result = broadcastChannel().openSubscription()
        start()
        return result
    }

    /**
     * Runs the body built in the constructor, cancellably.
     */
    override fun onStart() { continuation.startCoroutineCancellable(this) }
}
