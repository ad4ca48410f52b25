/*
 * Fills a horizontal lazy row of game cards that all share one card width. While the first load is
 * pending it shows three shimmer placeholders; otherwise it shows one card per game and an
 * optional trailing show-more tile.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda
import lambdas.IndexedListLambda
import placeholder.PlaceholderCardContent
import shimmer.Shimmer

class GameRowLazyContent(
    private val isLoading: Boolean,
    private val games: List<Game>,
    private val showMore: Boolean,
    private val cardWidth: Float,
    private val shimmer: Shimmer,
    private val onGameClick: (Any?) -> Unit,
    private val onFavoriteClick: (Any?) -> Unit,
    private val compact: Boolean,
    private val enabled: Boolean,
    private val onShowMore: () -> Unit
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Loading with games already present falls through to the real cards, so a reload keeps
        // showing them.
        if (isLoading && games.isEmpty()) {
            // Placeholder cards while nothing has been loaded yet
            val placeholder = PlaceholderCardContent(cardWidth, shimmer, 1)
            // Exactly three placeholders appear, whatever the card width.
            scope.items(count = 3, itemContent = composableLambdaInstance(-501776129, true, placeholder))
        } else {
            val contentType = IndexedListLambda(20, games)
            val item = GameItemContent(games, cardWidth, onGameClick, onFavoriteClick, compact, enabled)
            // No keys are passed, so cards are identified by position, and each item reads
            // games[index].
            scope.items(games.size, null, contentType, composableLambdaInstance(-632812321, true, item))
            // The show-more tile comes after the last game and never appears alongside the
            // placeholders.
            if (showMore) {
                val showMoreItem = ShowMoreItemContent(onShowMore, cardWidth, 1)
                scope.item(content = composableLambdaInstance(2071392858, true, showMoreItem))
            }
        }
    }
}
