/*
 * Composable content that shows nothing while state.isLoading is true and otherwise fades the
 * games grid in or out according to state.showGames. The grid is an AnimatedCardLambda built from
 * the same constructor values, wrapped by composableLambda before AnimatedVisibility receives it.
 * When showGames is false, a games preview is emitted as well.
 */
package app.library.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import components.gamesPreview
import kotlin.jvm.internal.Lambda
import settings.GridSettings
import state.GamesState

class AnimatedContentLambda(
    val minCellSize: Float,
    val onAction: Function0<Any?>,
    val onGameClick: Function1<Any?, Any?>,
    val onFavoriteClick: Function1<Any?, Any?>,
    val onGameAction: Function2<Any?, Any?, Any?>,
    val state: GamesState,
    val settings: GridSettings,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips only when the masked flag bits equal 2 and the composer allows skipping: p2 = 2
        // skips, while p2 = 3 gives 3 and 0xb = 3 and renders.
        if (((p2 as Number).toInt() and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (!state.isLoading) {
                val enter = fadeIn()
                val exit = fadeOut()
                val card = AnimatedCardLambda(
                    minCellSize,
                    onAction,
                    onGameClick,
                    onFavoriteClick,
                    onGameAction,
                    state,
                    settings
                )
                // The fixed key lets the composer keep the same wrapper for the grid content
                // across recompositions.
                val content = composableLambda(composer, -1845352090, true, card)
                AnimatedVisibility(
                    visible = state.showGames,
                    enter = enter,
                    exit = exit,
                    content = content
                )
                // AnimatedVisibility keeps the grid composed during its fade-out, so for that span
                // the preview and the fading grid are present together.
                if (!state.showGames) {
                    gamesPreview(0, composer)
                }
            }
        }
        return Unit
    }
}
