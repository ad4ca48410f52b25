/*
 * Holds every argument of one GamesScreen call so the screen can be composed again from just a
 * composer and a flag.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import state.GamesListState

class GamesScreenLayout(
    private val state: GamesListState,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onReload: () -> Unit,
    private val onGameClick: (Any?) -> Unit,
    private val featuredContent: () -> Unit,
    private val recentContent: () -> Unit,
    private val newContent: () -> Unit,
    private val bannerContent: () -> Unit,
    private val onSectionClick: (Any?) -> Unit,
    private val footerContent: () -> Unit,
    private val sectionContent: () -> Unit,
    private val spacerContent: () -> Unit,
    private val onListClick: (Any?) -> Unit,
    private val itemContent: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The incoming flag is unused, and the call replays the arguments captured at
        // construction. Bit 0 is set on the first change mask to force the call, the second mask
        // goes through updateChangedFlags without it, and defaults is passed as stored.
        GamesScreen(
            state, onRetry, onRefresh, onReload, onGameClick, featuredContent, recentContent, newContent,
            bannerContent, onSectionClick, footerContent, sectionContent, spacerContent, onListClick, itemContent,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
        )
    }
}
