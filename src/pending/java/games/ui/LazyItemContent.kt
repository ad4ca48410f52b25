/*
 * Lazy-list item content that renders one of five game card sections from the shared
 * GamesListState, chosen by kind. Every section gets the same click, long-click and painter
 * callbacks. The sections differ in the list shown, the loading or empty flag, the seventh boolean
 * and the trailing numeric arguments. Any kind above 3 shows recentHits.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.callback.Callback
import app.games.search.GamesListState2 as GamesListState
import app.ui.FeatureFlags
import app.util.GameCardContent

class LazyItemContent(
    private val uiState: GamesListState,
    private val onClick: (Any?) -> Unit,
    private val onLongClick: () -> Unit,
    private val painter: Callback,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // 0x51 masks bits 0, 4 and 6, and a result of exactly 16 while the composer is skipping
        // leaves the item untouched. Example: changed 16 skips, but 17 (force bit) or 80 composes.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> GameCardContent(2131886313, uiState.revealsGames, uiState.isLoading, this.onClick, this.onLongClick, this.painter, false, null, false, null, composer, 100925510, 704)
            // Favorites passes showFavoritesEmpty, not isLoading, as the third argument.
            1 -> GameCardContent(2131886289, uiState.favorites, uiState.showFavoritesEmpty, this.onClick, this.onLongClick, this.painter, false, null, false, null, composer, 1835078, 896)
            // Upcoming and released games read FeatureFlags.isEnabled() on each composition for
            // the seventh argument, while the other sections pass false.
            2 -> GameCardContent(2131886327, uiState.upcomingGames, uiState.isLoading, this.onClick, this.onLongClick, this.painter, FeatureFlags.isEnabled(), null, false, null, composer, 262214, 896)
            3 -> GameCardContent(2131886311, uiState.releasedGames, uiState.isLoading, this.onClick, this.onLongClick, this.painter, FeatureFlags.isEnabled(), null, false, null, composer, 262214, 896)
            else -> GameCardContent(2131886308, uiState.recentHits, uiState.isLoading, this.onClick, this.onLongClick, this.painter, false, null, false, null, composer, 102498374, 640)
        }
    }
}
