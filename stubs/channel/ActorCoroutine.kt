// Stand-in for kotlinx.coroutines' ActorCoroutine (Actor.kt), which the library keeps private: the actor's scope over
// its channel; start() runs onStart() once, and the end of the actor's body cancels the channel.
@file:OptIn(ObsoleteCoroutinesApi::class)
@file:Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")

package channel

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import selects.SelectClause2
import selects.SelectInstance

open class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    private val _channel: Channel<E>,
    active: Boolean
) : ActorScope<E>, Channel<E> by _channel, Continuation<Unit> {
    private val started = AtomicBoolean(active)

    /**
     * No Job of the actor's own joins this context, unlike the library's coroutine, which adds
     * itself as the Job.
     */
    override val context: CoroutineContext = parentContext
    override val coroutineContext: CoroutineContext get() = context
    override val channel: Channel<E> get() = this

    fun start(): Boolean = started.compareAndSet(false, true).also { if (it) onStart() }

    open fun onStart() {}

    // SendChannel.offer as the library defines it; the override leaves it callable from subclasses
    override fun offer(element: E): Boolean {
        val result = _channel.trySend(element)
        if (result.isSuccess) return true
        throw result.exceptionOrNull() ?: return false
    }

    /**
     * A failure only cancels the channel here, unlike the library's actor, which also hands it to
     * the context's exception handler.
     */
    override fun resumeWith(result: Result<Unit>) {
        val cause = result.exceptionOrNull()
        _channel.cancel(cause?.let { it as? CancellationException ?: CancellationException("Actor failed", it) })
    }

    // the channel's onSend clause: once the select takes it, the element is sent and block's result completes the select
    open fun onSendClause(): SelectClause2<E, SendChannel<E>> = object : SelectClause2<E, SendChannel<E>> {
        override fun <R> registerSelectClause2(select: SelectInstance<R>, param: E, block: suspend SendChannel<E>.() -> R) {
            if (select.trySelect()) suspend { _channel.send(param); _channel.block() }.startCoroutine(select.completion)
        }
    }
}
