/*
 * Holds the arguments of one GameSectionByRes call so the call can be replayed later as a
 * composable lambda that takes only a composer and a flag.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.GameSectionByRes
import kotlin.jvm.internal.Lambda
import app.games3.SortOption
import shimmer.Shimmer

class GameSectionContent(
    private val titleResId: Int,
    private val games: List<*>,
    private val showAll: Boolean,
    private val onGameClick: (Any?) -> Unit,
    private val onShowAll: () -> Unit,
    private val shimmer: Shimmer,
    private val compact: Boolean,
    private val badgeStyle: SortOption,
    private val enabled: Boolean,
    private val trailing: ((Any?, Any?) -> Unit)?,
    private val changed: Int,
    private val changed1: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming flag is not used. Bit 0 is set on the first change mask so the replayed
        // call is forced to run, while the second mask passes through as stored.
        GameSectionByRes(
            titleResId, games, showAll, onGameClick, onShowAll, shimmer, compact, badgeStyle, enabled, trailing,
            composer, updateChangedFlags(changed or 1), changed1
        )
    }
}
