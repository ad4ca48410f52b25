/*
 * Holds the arguments for one GameDetailContent call and replays them when invoked as a
 * composable. Each callback and slot is passed through under its own parameter name, so this class
 * adds no behaviour beyond capturing the values.
 */
package app.games.detail

import androidx.compose.runtime.Composable
import app.games.screen.GameDetailContent
import game.detail.GameDetailState

/** Recomposes the game detail content with the captured arguments. */
class GameDetailScreenLambda(
    val state: GameDetailState,
    val onBack: () -> Unit,
    val onNavigate: () -> Unit,
    val onPlay: (Int) -> Unit,
    val onStop: () -> Unit,
    val onItemClick: (Int) -> Unit,
    val onFavorite: (Int) -> Unit,
    val onRemove: (Int) -> Unit,
    val onSelect: (Int) -> Unit,
    val onRetry: () -> Unit,
    val onSearch: () -> Unit,
    val onTag: () -> Unit,
    val onDetail: () -> Unit,
    val onShare: () -> Unit,
    val onRate: () -> Unit,
    val onEvent: (Int) -> Unit,
    val onRefresh: () -> Unit,
    val contentSlot: (String) -> Unit,
    val bottomSlot: (String) -> Unit,
    val overlaySlot: (String) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) {
    /**
     * Takes no parameters, so a caller composes the screen simply by calling the instance as a
     * function.
     */
    @Composable
    operator fun invoke() {
        // Named arguments keep each callback bound to its matching parameter. Many share the type
        // () -> Unit or (Int) -> Unit, so a positional swap would still compile.
        GameDetailContent(
            state = state,
            onBack = onBack,
            onNavigate = onNavigate,
            onPlay = onPlay,
            onStop = onStop,
            onItemClick = onItemClick,
            onFavorite = onFavorite,
            onRemove = onRemove,
            onSelect = onSelect,
            onRetry = onRetry,
            onSearch = onSearch,
            onTag = onTag,
            onDetail = onDetail,
            onShare = onShare,
            onRate = onRate,
            onEvent = onEvent,
            onRefresh = onRefresh,
            contentSlot = contentSlot,
            bottomSlot = bottomSlot,
            overlaySlot = overlaySlot,
        )
    }
}
