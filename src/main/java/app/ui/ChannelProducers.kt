/*
 * Helpers for producer coroutines. awaitClose suspends until the producer's channel closes or the
 * coroutine is cancelled, then runs the cleanup block. cancelConsumed cancels a channel, reusing
 * the consumer's CancellationException or wrapping any other cause, including null, in a new one.
 */
package app.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Only the coroutine's own Job passes this check, so the call works only directly inside the
    // producer body.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Sits in finally, so the cleanup runs on close and on cancellation alike.
        block()
    }
}

fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    cancel(
        (cause as? CancellationException)
            ?: CancellationException("Channel was consumed, consumer had failed", cause)
    )
}
