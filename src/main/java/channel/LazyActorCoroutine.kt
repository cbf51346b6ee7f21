/*
 * Actor coroutine whose body stays idle until the actor is first used. Every send path, every
 * select registration and close first call start(), which runs onStart and launches the
 * continuation built at construction.
 */
package channel

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.Channel
import selects.SelectClause2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.channels.ChannelResult

class LazyActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>,
    block: suspend kotlinx.coroutines.channels.ActorScope<E>.() -> Unit
) : ActorCoroutine<E>(parentContext, channel, false), SelectClause2<E, SendChannel<E>> {
    // body of the coroutine, created up front and only run from onStart()
    @JvmField
    var continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    /**
     * Closes first and then starts, so a body that never ran still runs and finds the channel
     * closed. The close result is returned unchanged.
     */
    override fun close(cause: Throwable?): Boolean {
        val closed = super.close(cause)
        start()
        return closed
    }

    override fun <R> registerSelectClause2(select: selects.SelectInstance<R>, param: E, block: suspend SendChannel<E>.() -> R) {
        start()
        // Goes to the parent's send clause, because onSendClause here returns this and would loop
        // back into this method.
        super.onSendClause().registerSelectClause2(select, param, block)
    }

    override fun trySend(element: E): ChannelResult<Unit> {
        start()
        return super.trySend(element)
    }

    override fun onStart() {
        continuation.startCoroutineCancellable(this)
    }

    override fun offer(element: E): Boolean {
        start()
        return super.offer(element)
    }

    override suspend fun send(element: E) {
        start()
        super.send(element)
    }

    /**
     * Returning this sends select-based sends through registerSelectClause2 above, so they start
     * the actor too.
     */
    override fun onSendClause(): SelectClause2<E, SendChannel<E>> = this
}
