package app.ui

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Awaits the completion of the [ListenableFuture] without blocking a thread.
 *
 * Cancelling the waiting coroutine also cancels the future.
 */
suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        // Try to avoid suspension if the future is already complete.
        if (isDone) return get()
    } catch (e: ExecutionException) {
        // Unwrap the cause.
        throw e.cause!!
    }

    return suspendCancellableCoroutine { cont ->
        addListener({
            // A cancelled future cancels the waiting coroutine instead of resuming it with a
            // value.
            if (isCancelled) {
                cont.cancel()
            } else {
                try {
                    cont.resume(get())
                } catch (e: ExecutionException) {
                    // The cause must be non-null here, otherwise this throws NullPointerException.
                    cont.resumeWithException(e.cause!!)
                }
            }
        }, Runnable::run)
        // Passing false cancels the future without interrupting a task that is already running.
        cont.invokeOnCancellation { cancel(false) }
    }
}

fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): List<E> {
    return entries.asList()
}
