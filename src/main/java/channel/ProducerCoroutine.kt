package channel

import channel.d_2
import channel.m0_2
import channel.n_2
import ql.e_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

/**
 * Lazily started producer: sending, offering, selecting or closing starts the coroutine first.
 */
class ProducerCoroutine<E>(
    parentContext: CoroutineContext,
    channel: n_2<E>,
    block: suspend il.f_2<E>.() -> Unit
) : d_2<E>(parentContext, channel, false), e_2<E, m0_2<E>> {
    // body of the coroutine, created up front and only run from g1()
    @JvmField
    var continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun I(cause: Throwable?): Boolean {
        // The close result is kept and returned unchanged, whatever starting the coroutine does.
        val closed = super.I(cause)
        start()
        return closed
    }

    override fun <R> P(select: ql.f_2<R>, param: E, block: suspend m0_2<E>.() -> R) {
        start()
        super.C().P(select, param, block)
    }

    override fun S(element: E): Any {
        start()
        return super.S(element)
    }

    /**
     * Runs the body created in the constructor, with cancellation checked at start.
     */
    override fun g1() {
        continuation.startCoroutineCancellable(this)
    }

    override fun offer(element: E): Boolean {
        start()
        return super.offer(element)
    }

    override suspend fun w(element: E) {
        start()
        super.w(element)
    }

    override fun C(): e_2<E, m0_2<E>> = this
}
