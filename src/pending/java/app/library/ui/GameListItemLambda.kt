/*
 * Item content for a lazy grid of games, called with the item scope, the item index, the Composer
 * and change flags. It builds dirty flags from whether the scope and the index changed, and it
 * skips when the mask test allows. Otherwise it renders the game at that index through gameItem,
 * passing the stored callbacks and toggles.
 */
package app.library.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.gameItem
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda
import app.ui.compose2.AppDimens

class GameListItemLambda(
    val games: List<*>,
    val onGameClick: Function1<Any?, Any?>,
    val onFavoriteClick: Function1<Any?, Any?>,
    val enabled: Boolean,
    val removeVideo: Boolean,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyGridItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Bits are filled from the scope only when the caller left them unset: a changed scope
        // adds 4, an unchanged one adds 2.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Trace: incoming flags 0x80 with scope and index unchanged give 0x80 or 2 or 16 = 0x92,
        // which passes the mask test and skips if the composer is skipping.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside games throws, and a non-Game element throws ClassCastException.
            val game = games[index] as Game
            // animateItem is only reachable on the item scope, hence the with block.
            val modifier = with(itemScope) {
                Modifier.fillMaxWidth().padding(bottom = AppDimens.spacing).animateItem()
            }
            gameItem(game, modifier, onGameClick, onFavoriteClick, enabled, removeVideo, composer, 8, 0)
        }
        return Unit
    }
}
