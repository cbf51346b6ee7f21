// Stand-in for kotlinx.coroutines' Continuation<Unit>.startCoroutineCancellable(fatalCompletion) (Cancellable.kt),
// which the library keeps internal: starts the created coroutine through its dispatcher; a dispatcher failure
// fails the completion and is rethrown.
@file:JvmName("StartCancellableKt")

package kotlinx.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) {
    try {
        // Plain resume skips the library's cancellation check before the first run.
        intercepted().resume(Unit)
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
        throw e
    }
}
