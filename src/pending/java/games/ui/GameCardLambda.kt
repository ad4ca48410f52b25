/*
 * Restart lambda that composes GameItem again with the arguments captured at creation, ignoring
 * the flags passed in.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import cz.bramenex.prilazo.feature.games.model.Game
import app.util.GameItemKt

class GameCardLambda(
    val game: Game,
    val onClick: (Game) -> Unit,
    val isFavorite: Boolean,
    val isEnabled: Boolean,
    val id: Long,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // ORing in bit 0 forces GameItem to recompose instead of skipping; for example, changed 6
        // becomes 7.
        val updatedFlags = updateChangedFlags(changed or 1)
        GameItemKt.GameItem(
            game,
            onClick,
            isFavorite,
            isEnabled,
            id,
            composer,
            updatedFlags,
        )
    }
}
