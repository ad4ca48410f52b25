/*
 * Lazy-list item content for one GamesCollection: it renders the section's name and games through
 * GameCollectionContent and picks the second click action based on whether the section is
 * expanded.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.analytics.DispatchLambda
import app.callback.Callback
import app.games.search.GamesListState2 as GamesListState
import app.games3.GamesCollection
import viewmodel.GameCollectionContent

class LazyListContent(
    private val section: GamesCollection,
    private val uiState: GamesListState,
    private val onClick: (Any?) -> Unit,
    private val expanded: Boolean,
    private val onToggle: () -> Unit,
    private val onLongClick: Callback,
    private val onSelect: (Any?) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Same skip rule as the section cards: masked bits equal to 16 while skipping leave the
        // item as it is.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val isLoading: Boolean = this.uiState.isLoading
        // This local shadows the onClick field. When expanded, it is onToggle. Otherwise a new
        // DispatchLambda wrapping onSelect, kind 6 and this section is built on every such
        // composition.
        val onClick: () -> Unit = if (this.expanded) this.onToggle else DispatchLambda(this.onSelect, 6, this.section)
        // this.onClick passes the field as the fourth argument, and the local action goes in the
        // fifth.
        GameCollectionContent(this.section.name, this.section.games, isLoading, this.onClick, onClick, this.onLongClick, this.expanded, null, false, false, null, null, composer, 100925504, 0, 3712)
    }
}
