/*
 * Renders the game detail body for one GameDetailState. An error takes precedence and shows a
 * full-size error screen that calls onReload; otherwise the loaded detail fades in once it exists.
 * Every other captured argument is passed on unchanged and in the same order to
 * GameDetailVisibilityLambda, which is invoked with the AnimatedVisibilityScope.
 */
package app.games.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.common.ErrorScreen
import app.lambda.SwitchLambda
import app.ui.state.Callback
import game.detail.GameDetailState

/** Shows the error screen or fades in the game detail once it is loaded. */
class GameDetailContentLambda(
    val state: GameDetailState,
    val onReload: () -> Unit,
    val layoutState: ScrollState,
    val callbacks: Callback,
    val onClick: SwitchLambda,
    val onPlay: (Int) -> Unit,
    val onStop: (Int) -> Unit,
    val onItemClick: (Int) -> Unit,
    val onFavorite: () -> Unit,
    val onRemove: (Int) -> Unit,
    val onSelect: (Int) -> Unit,
    val onRetry: () -> Unit,
    val theme: MutableIntState,
    val onSearch: (String) -> Unit,
    val onBack: () -> Unit,
    val onTag: (String) -> Unit,
    val scrollState: MutableState<Int>,
    val onEvent: (Int) -> Unit,
) {
    /**
     * Invoked like a composable function, with the values captured at construction.
     */
    @Composable
    operator fun invoke() {
        // An error wins even when gameDetail is also non-null, so stale detail is hidden while the
        // error screen shows.
        if (state.error != null) {
            ErrorScreen(onReload, Modifier.fillMaxSize())
        } else {
            // While gameDetail is null nothing is shown. When it becomes non-null the content
            // fades in; when it turns null again the default exit animation runs.
            AnimatedVisibility(
                visible = state.gameDetail != null,
                enter = fadeIn(),
            ) {
                // A new instance is built on each recomposition of this block and called at once
                // with the scope receiver `this`.
                GameDetailVisibilityLambda(
                    state,
                    layoutState,
                    callbacks,
                    onClick,
                    onPlay,
                    onStop,
                    onItemClick,
                    onFavorite,
                    onRemove,
                    onSelect,
                    onRetry,
                    theme,
                    onSearch,
                    onBack,
                    onTag,
                    scrollState,
                    onEvent,
                )(this)
            }
        }
    }
}
