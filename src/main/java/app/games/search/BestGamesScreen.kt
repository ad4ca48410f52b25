/*
 * Lists the best games. BestGamesRoute takes its state from the DetailsState view model and wires
 * each tap to analytics, then to navigation or to ConsentHandler.openList. BestGamesScreen only
 * draws that state and calls back. While loading it shows a spinner, and with no data it shows an
 * error. Otherwise it shows the first TOP_COUNT games of all time, a show-all button when there
 * are more, and one row per year. A game opens through the view model's source. A list is handed
 * over with its title, as a string resource for all time or as the year's text.
 */
package app.games.search

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.events.ConsentHandler
import app.games3.TitleResId
import app.games3.TitleString
import app.games3.YearSelection
import app.util.GameCard
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import sections.Shapes

/** How many of the best games of all time the screen lists before "show all". */
private const val TOP_COUNT = 20

/** The BestGames route: the best games of all time, then the best of each year. */
@Composable
fun BestGamesRoute() {
    // The route's only view model; its states drive the whole screen and its source opens games.
    val viewModel = koinViewModel<DetailsState>()
    val consentHandler = koinInject<ConsentHandler>()
    val state by viewModel.states.collectAsState()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // A list opens in GamesSimpleList, which reads it from ClientState.
    val openList = { list: Shapes -> consentHandler.openList(list) }
    // The year's games are copied into a new ArrayList for TitleString, while the full all-time
    // list goes to TitleResId as it is.
    BestGamesScreen(
        state = state,
        onOpenGame = { game ->
            AnalyticsTracker.logEvent(AnalyticsEvent.BestGames.CLICK_GAME, AnalyticsParams(gameId = game.id))
            viewModel.launch { viewModel.source.navigateToGame(game) }
        },
        onOpenAllTime = { games ->
            AnalyticsTracker.logEvent(AnalyticsEvent.BestGames.CLICK_TOP_TWENTY, null)
            openList(TitleResId(R.string.best_games_all_time, games))
        },
        onOpenYear = { year ->
            AnalyticsTracker.logEvent(AnalyticsEvent.BestGames.CLICK_YEAR, null)
            openList(TitleString(year.year.toString(), ArrayList(year.games)))
        },
        onBack = { backDispatcher?.onBackPressed() },
    )
}

/**
 * Stateless: it shows exactly the given state and reports taps through the callbacks.
 */
@Composable
fun BestGamesScreen(
    state: BestGamesState,
    onOpenGame: (Game) -> Unit,
    onOpenAllTime: (List<Game>) -> Unit,
    onOpenYear: (YearSelection) -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(stringResource(R.string.best_games), style = MaterialTheme.typography.titleLarge)
        }
        // Copied into a local value so the null check in the when below smart-casts it inside the
        // lazy list.
        val bestGames = state.bestGames
        when {
            // Loading is checked first, so games already held aren't shown while isLoading is
            // true.
            state.isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
            bestGames == null -> Text(stringResource(R.string.games_list_error), Modifier.padding(16.dp))
            else -> LazyColumn {
                item { SectionTitle(stringResource(R.string.best_games_all_time)) }
                // Example: with 35 games the first 20 and the button are shown. With exactly 20,
                // all of them are shown and there is no button.
                val top = bestGames.bestAllTime.take(TOP_COUNT)
                // The "game-" prefix keeps these keys apart from the "year-" keys in the same
                // list. The two flags tell GameCard which card is first and which is last.
                itemsIndexed(top, key = { _, game -> "game-${game.id}" }) { index, game ->
                    GameCard(game, onOpenGame, index == 0, index == top.lastIndex, Modifier)
                }
                // The button passes the full list, not the shortened one.
                if (bestGames.bestAllTime.size > TOP_COUNT) {
                    item {
                        TextButton(onClick = { onOpenAllTime(bestGames.bestAllTime) }) {
                            Text(stringResource(R.string.best_games_show_all))
                        }
                    }
                }
                item { SectionTitle(stringResource(R.string.best_games_by_year)) }
                // Keys must be unique within the LazyColumn, so each year may appear only once in
                // bestByYear.
                items(bestGames.bestByYear, key = { "year-${it.year}" }) { year ->
                    Row(Modifier.clickable { onOpenYear(year) }) {
                        // year.count picks the plural form and is also its format argument: the
                        // year 2017 with a count of 12 gives "2017 · " followed by the plural text
                        // for 12.
                        ListRow("${year.year} · " + pluralStringResource(R.plurals.best_games_count, year.count, year.count))
                    }
                }
            }
        }
    }
}

/**
 * Section heading with less padding below than above, so it sits close to its rows.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 4.dp))
}

@Composable
private fun ListRow(text: String) {
    Text(text, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
}
