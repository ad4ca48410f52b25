/*
 * Runs a suspending block in the given scope and reports its value, cancellation or failure to a
 * future completer.
 */
package androidx.work.impl

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class CompleterRunner<T>(
    private val block: suspend CoroutineScope.() -> T,
    private val completer: Completer<T>,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            completer.set(scope.block())
        } catch (cause: CancellationException) {
            completer.setCancelled()
        } catch (cause: Throwable) {
            completer.setException(cause)
        }
    }
}
