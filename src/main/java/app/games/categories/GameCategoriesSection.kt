/*
 * Draws the Games tab's home sections from a GamesListState2, plus deals read from a
 * DealsViewModel that keeps its own state. GameCategoriesSection stacks one GameSection per list,
 * then a wrapping row of buttons for lists the state doesn't hold. GameSection hides a list that
 * is empty and not loading. It makes the title a button only when an open-all callback is given,
 * and it fills the row with three shimmer placeholders while the list is still empty. Card taps go
 * to onOpenGame, and title and button taps go to the passed callbacks, except the deals title and
 * the last button, which call their view models directly.
 */
package app.games.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.deals.DealsViewModel
import app.games.search.GamesListState2
import app.games.search.GamesViewModel
import app.ui.compose.AppTheme
import app.ui.compose2.AppDimens
import com.valentinilk.shimmer.Shimmer
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GamesCollection
import games.ui.GameCardPlaceholder
import games.ui.GameCardWidth
import games.ui.GameItem
import org.koin.androidx.compose.koinViewModel

/**
 * The Games tab's sections: upcoming, released, new reveals, recent hits, weekly picks and the
 * collections, each a row of game cards (shimmering placeholders while loading) under a title that
 * opens the whole list, and DealsViewModel's deals, whose title opens all of them; then the lists
 * the state doesn't hold: free-to-play, best, trending and the Switch 2 lists.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GameCategoriesSection(
    state: GamesListState2,
    shimmer: Shimmer,
    onOpenGame: (Game) -> Unit,
    onUpcomingGamesOpen: () -> Unit,
    onReleasedGamesOpen: () -> Unit,
    onFreeToPlayGamesOpen: () -> Unit,
    onBestGamesOpen: () -> Unit,
    onRevealsGamesOpen: () -> Unit,
    onRecentHitsOpen: () -> Unit,
    onTrendingOpen: () -> Unit,
    onCollectionOpen: (GamesCollection) -> Unit,
) {
    // Deals come from their own view model, so that section loads and shows placeholders
    // independently of state.isLoading.
    val deals = koinViewModel<DealsViewModel>()
    val dealsState by deals.states.collectAsState()
    // Used only for the last button below.
    val games = koinViewModel<GamesViewModel>()
    Column {
        GameSection(stringResource(R.string.games_upcoming), state.upcomingGames, state.isLoading, shimmer, onOpenGame, onUpcomingGamesOpen)
        GameSection(stringResource(R.string.games_released), state.releasedGames, state.isLoading, shimmer, onOpenGame, onReleasedGamesOpen)
        GameSection(stringResource(R.string.games_new_reveals), state.revealsGames, state.isLoading, shimmer, onOpenGame, onRevealsGamesOpen)
        GameSection(stringResource(R.string.games_recent_hits), state.recentHits, state.isLoading, shimmer, onOpenGame, onRecentHitsOpen)
        // isLoading is false and there is no open-all callback, so this section stays hidden until
        // it has games and its title is plain text.
        GameSection(stringResource(R.string.games_weekly_picks), state.weeklyPicks, false, shimmer, onOpenGame, null)
        // Uses dealsState's own list and flag, so this row can still shimmer after the others have
        // loaded, or the reverse.
        GameSection(stringResource(R.string.deals_title), dealsState.gamesDeals, dealsState.isLoading, shimmer, onOpenGame, deals::onGamesDealsOpen)
        // An empty collection is skipped because isLoading is false. Each title's lambda captures
        // its own collection for onCollectionOpen.
        state.gamesCollections.forEach { collection ->
            GameSection(collection.name, collection.games, false, shimmer, onOpenGame) { onCollectionOpen(collection) }
        }
        // Wraps the buttons onto further lines when they don't fit the width.
        FlowRow(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding, vertical = AppDimens.paddingSmall),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.paddingSmall),
        ) {
            OutlinedButton(onClick = onFreeToPlayGamesOpen) { Text(stringResource(R.string.games_free_to_play)) }
            OutlinedButton(onClick = onBestGamesOpen) { Text(stringResource(R.string.best_games)) }
            OutlinedButton(onClick = onTrendingOpen) { Text(stringResource(R.string.games_trending)) }
            // Bound to GamesViewModel rather than to a parameter, unlike the three buttons before
            // it.
            OutlinedButton(onClick = games::onSwitchTwoGamesOpen) { Text(stringResource(R.string.games_list_title)) }
        }
    }
}

/** A titled row of game cards; an empty section shows only while loading. */
@Composable
private fun GameSection(
    title: String,
    games: List<Game>,
    isLoading: Boolean,
    shimmer: Shimmer,
    onOpenGame: (Game) -> Unit,
    onOpenAll: (() -> Unit)?,
) {
    // Worked cases: an empty list while loading shows the title and placeholders; an empty list
    // when loaded shows nothing; a non-empty list shows its cards whatever isLoading is.
    if (games.isEmpty() && !isLoading) return
    Column(Modifier.padding(top = AppDimens.paddingSmall)) {
        // With a callback the title is a TextButton padded by headerPadding. Without one it is
        // plain Text padded by screenPadding.
        if (onOpenAll != null) {
            TextButton(onClick = onOpenAll, modifier = Modifier.padding(horizontal = AppDimens.headerPadding)) {
                Text(title, style = AppTheme.typography.titleMedium)
            }
        } else {
            Text(title, Modifier.padding(horizontal = AppDimens.screenPadding, vertical = AppDimens.paddingSmall), style = AppTheme.typography.titleMedium)
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppDimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.paddingSmall),
        ) {
            if (games.isEmpty()) {
                // Reached only while loading, because of the early return above: three square
                // placeholders, each GameCardWidth wide and high.
                items(3) { GameCardPlaceholder(shimmer, Modifier.width(GameCardWidth).height(GameCardWidth)) }
            } else {
                // No key is given, so Compose tracks the cards by position in the list.
                items(games) { game -> GameItem(game, onOpenGame, Modifier.width(GameCardWidth)) }
            }
        }
    }
}
