/*
 * Holds the arguments of one GameSection call, including the favourites toggle and its handler, so
 * the call can be replayed with only a composer and a flag.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.GameSection
import kotlin.jvm.internal.Lambda
import app.games3.SortOption
import shimmer.Shimmer

class GameSectionHeaderContent(
    private val title: String,
    private val games: List<*>,
    private val showAll: Boolean,
    private val onGameClick: (Any?) -> Unit,
    private val onShowAll: () -> Unit,
    private val shimmer: Shimmer,
    private val compact: Boolean,
    private val badgeStyle: SortOption,
    private val enabled: Boolean,
    private val showFavorites: Boolean,
    private val onFavoriteClick: (Any?) -> Unit,
    private val trailing: ((Any?, Any?) -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming flag is ignored. Bit 0 is set only on the first change mask, both masks go
        // through updateChangedFlags, and defaultFlags is passed as stored.
        GameSection(
            title, games, showAll, onGameClick, onShowAll, shimmer, compact, badgeStyle, enabled, showFavorites,
            onFavoriteClick, trailing, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1),
            defaultFlags
        )
    }
}
