// Stand-in for kotlinx.coroutines' BroadcastCoroutine (Broadcast.kt), which the library keeps private: the producer's
// scope over its broadcast channel; start() runs onStart() once, and the end of the body closes the channel.
@file:OptIn(ObsoleteCoroutinesApi::class)
@file:Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")

package channel

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

open class BroadcastCoroutine<E>(
    parentContext: CoroutineContext,
    private val _channel: BroadcastChannel<E>,
    active: Boolean
) : ProducerScope<E>, BroadcastChannel<E> by _channel, Continuation<Unit> {
    private val started = AtomicBoolean(active)

    override val context: CoroutineContext = parentContext
    override val coroutineContext: CoroutineContext get() = context
    override val channel: SendChannel<E> get() = this

    fun broadcastChannel(): BroadcastChannel<E> = _channel

    fun start(): Boolean = started.compareAndSet(false, true).also { if (it) onStart() }

    open fun onStart() {}

    /**
     * This only closes the channel, unlike the library, which hands a failure the close did not
     * take to the context's exception handler.
     */
    override fun resumeWith(result: Result<Unit>) {
        _channel.close(result.exceptionOrNull())
    }
}
