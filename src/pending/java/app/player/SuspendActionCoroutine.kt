/*
 * Coroutine body that passes the stored repository and label to T2_2.b when it runs.
 */
package app.player

import G0.T2_2
import kotlinx.coroutines.CoroutineScope

/* synthetic class */ class SuspendActionCoroutine(
    private val repository: T2_2,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        T2_2.b(repository, label)
    }
}
