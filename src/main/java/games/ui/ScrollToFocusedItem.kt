/*
 * Suspending block that reads the pager's current page, maps it onto the featured list, and
 * scrolls a horizontal ScrollState so the current scroll value falls inside a window around that
 * item.
 */
package games.ui

import androidx.compose.foundation.ScrollState
import app.games.search.GamesListState2 as GamesListState
import app.pager.Counter
import kotlinx.coroutines.CoroutineScope

class ScrollToFocusedItem(
    private val counter: Counter,
    private val uiState: GamesListState,
    private val itemWidth: Float,
    private val scrollState: ScrollState,
    private val padding: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scrolls so that the span around the current featured item stays visible.
        val page: Int = this.counter.currentPage
        val featuredSize: Int = uiState.featuredGames.size
        // featuredGames must be non-empty, because mod by a size of 0 throws ArithmeticException;
        // mod keeps the index in 0 until size even for a negative page.
        val index: Int = page.mod(featuredSize)
        // Example with itemWidth 100, page 5 and 3 featured games: index 2, center 450, halfSpan
        // 250, so seq is 200 and seq2 is 700.
        val center = ((index * 2) + 0.5f) * itemWidth
        val halfSpan = itemWidth * 2.5f
        val seq = center - halfSpan
        val seq2: Float = halfSpan + center
        // Continuing the example with padding 50: a value of 300 is above 200 and scrolls back to
        // 200, while a value of 100 is below 650 and scrolls forward to 650.
        if (this.scrollState.value > seq) {
            this.scrollState.scrollTo(seq.toInt())
        } else {
            val value: Int = this.scrollState.value
            if (value < seq2 - padding) {
                this.scrollState.scrollTo((seq2 - padding).toInt())
            }
        }
    }
}
