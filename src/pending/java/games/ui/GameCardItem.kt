/*
 * Supplies the per-index content lambda for a lazy list of game cards. It reads each game by
 * position and passes GameCard flags for the first position and for the last position. The
 * last-position check uses the list state's games rather than the games field, so the flag depends
 * on both lists having the same length.
 */
package games.ui

import ads.AdPlacement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.AdaptiveTabAd
import components.GameCard
import cz.bramenex.prilazo.feature.games.model.Game
import app.games.search.GamesListState

/**
 * Lazy item content for a list of game cards; an ad is shown before the card at index 5.
 */
class GameCardItem(
    val games: List<Game>,
    val onGameClick: (Game) -> Unit,
    val listState: GamesListState,
    val compact: Boolean,
) {
    /**
     * The index must lie within games; an out-of-range index makes the list lookup throw.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val game = games[index]
        if (index == 5) {
            val placement = AdPlacement.Gallery
            AdaptiveTabAd(null)
        }
        val isCenter = index == listState.games.lastIndex
        val isRight = index == 0
        GameCard(
            game = game,
            onGameClick = onGameClick,
            isRight = isRight,
            isCenter = isCenter,
            compact = compact,
        )
    }
}
