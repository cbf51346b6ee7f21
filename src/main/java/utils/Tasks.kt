package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the block off the main thread, on the IO dispatcher. The block has no receiver, so `this`
 * inside it is still the caller (an Activity is used as the Context there).
 */
fun launchIo(block: suspend () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch { block() }

/** Runs the block on the main thread; it may suspend (delay) without blocking it. */
fun launchMain(block: suspend () -> Unit): Job = CoroutineScope(Dispatchers.Main).launch { block() }
