/*
 * Draws one game card inside a lazy list item, looking the game up by the item index and skipping
 * the work when neither the item scope nor the index changed.
 */
package games.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import components.GameCard
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda

class GameItemContent(
    private val games: List<Game>,
    private val width: Float,
    private val onGameClick: (Any?) -> Unit,
    private val onFavoriteClick: (Any?) -> Unit,
    private val compact: Boolean,
    private val enabled: Boolean
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for the item scope and the index, used to skip unchanged items
        var dirty = changed
        // When the caller gave no state for the item scope, the composer is asked: 4 marks it
        // changed, 2 unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // The index gets the same check in the next bit group: 32 marks it changed, 16 unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the masked bits equal 146 (scope unchanged 2, index unchanged 16, bit
        // 128 set, bit 0 clear) and the composer permits skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must be below games.size, and the stored width is turned into Dp for the
            // card.
            GameCard(games[index], Modifier.width(Dp(width)), onGameClick, onFavoriteClick, compact, enabled, composer, 8, 0)
        }
    }
}
