/*
 * Restart lambda that reruns GameDetail with every captured argument, including modifier, colors,
 * display switches and alpha, so recomposing this scope repeats the original call.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import cz.bramenex.prilazo.feature.games.model.Game
import app.util.GameCardsKt

class GameDetailLambda(
    val game: Game,
    val onClick: (Game) -> Unit,
    val isFavorite: Boolean,
    val isEnabled: Boolean,
    val modifier: Modifier,
    val colors: ServiceBinding,
    val id: Long,
    val showPrice: Boolean,
    val showDate: Boolean,
    val alpha: Float,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are unused; the captured changed value gets bit 0 set to force
        // recomposition, and defaults is passed through unchanged.
        val updatedFlags = updateChangedFlags(changed or 1)
        GameCardsKt.GameDetail(
            game,
            onClick,
            isFavorite,
            isEnabled,
            modifier,
            colors,
            id,
            showPrice,
            showDate,
            alpha,
            composer,
            updatedFlags,
            defaults,
        )
    }
}
