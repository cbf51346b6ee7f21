package channel

import channel.g0_2
import channel.i0_2
import channel.i_2
import channel.k_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

class LazyActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: i_2<E>,
    block: suspend g0_2<E>.() -> Unit
) : k_2<E>(parentContext, channel, false) {
    // body of the coroutine, created up front and only run from g1()
    @JvmField
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    /**
     * Asking for L() starts the coroutine, so the body runs on first request.
     */
    override fun L(): i0_2<E> {
        val result = C1().L()
        start()
        return result
    }

    /**
     * Runs the body built in the constructor, cancellably.
     */
    override fun g1() { continuation.startCoroutineCancellable(this) }
}
