/*
 * Auto-advance loop: while the enabled state is true, it waits two seconds and then asks the pager
 * Counter to animate one page forward.
 */
package games.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import app.pager.Counter

class PollingRefreshJob(
    private val enabledFlow: MutableState<Boolean>,
    private val counter: Counter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is checked only before each wait, so clearing it during a delay still lets one
        // more advance run.
        while (enabledFlow.value) {
            delay(2000L)
            // runCatching absorbs any failure from the scroll call, so one failed animation does
            // not end the loop.
            runCatching { this.counter.animateScrollToPage(counter.currentPage + 1, 0.0f) }
        }
    }
}
