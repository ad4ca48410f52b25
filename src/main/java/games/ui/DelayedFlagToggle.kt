/*
 * Suspending block that sets a Compose boolean state to false, waits five seconds, then sets it
 * back to true.
 */
package games.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

class DelayedFlagToggle(
    private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flag.value = false
        delay(5000L)
        flag.value = true
    }
}
