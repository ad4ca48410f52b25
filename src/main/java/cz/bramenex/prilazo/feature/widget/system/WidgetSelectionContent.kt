/*
 * Lets the user pick one of their favourite games for a release widget and writes it into that
 * widget's Glance state. The selection list loads the favourites once and lists them by name. A
 * tap runs showGameInWidget in the screen's coroutine scope and only then calls onSelection.
 * showGameInWidget maps the widget id to a Glance id, stores the game's id, title, release time
 * and accuracy, and then redraws the widget.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import app.storage.GamesRepository
import app.ui.compose2.AppTheme
import app.widget.GameCalendarWidgetSupport
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** The app theme for the widget screens; forceTrue takes the system's dynamic colours. */
@Composable
fun PrilaZoTheme(forceTrue: Boolean, content: @Composable () -> Unit) =
    AppTheme(dynamicColor = forceTrue, content = content)

/** The favourite games to choose from; choosing one shows it in the widget and calls onSelection. */
@Composable
fun WidgetSelectionContent(appWidgetId: Int, onSelection: () -> Unit) {
    val repository = koinInject<GamesRepository>()
    // Computed once while this screen stays composed, so favourites changed later do not show. Ids
    // whose detail lookup returns null are dropped: three ids with one missing detail show two
    // games.
    val games = remember { repository.getAllFavoriteIds().mapNotNull { repository.getGameDetail(it) } }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Scaffold { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                Text(
                    stringResource(R.string.widget_select_game),
                    Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
            // With no games, only the title and this message appear; the items call below adds
            // nothing.
            if (games.isEmpty()) {
                item { Text(stringResource(R.string.widget_no_favorites), Modifier.padding(16.dp)) }
            }
            // Game ids are the item keys, and LazyColumn requires keys to be unique within the
            // list.
            items(games, key = { it.id }) { game ->
                Text(
                    game.name,
                    Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The state write and the redraw finish before onSelection runs. If
                            // the screen leaves composition first, the scope is cancelled and
                            // onSelection is not called.
                            scope.launch {
                                showGameInWidget(context, appWidgetId, game)
                                onSelection()
                            }
                        }
                        .padding(16.dp),
                )
            }
        }
    }
}

/** Stores the game in the state of the release widget appWidgetId and redraws that widget. */
suspend fun showGameInWidget(context: Context, appWidgetId: Int, game: Game) {
    val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    updateAppWidgetState(context, glanceId) { state ->
        state[GameCalendarWidgetSupport.GAME_ID_PREF_KEY] = game.id
        state[GameCalendarWidgetSupport.TITLE_KEY] = game.name
        // A game without a first release date stores 0 here and TBD as its accuracy name below.
        state[GameCalendarWidgetSupport.RELEASE_DATE_KEY] = game.firstReleaseDate?.date?.time ?: 0L
        state[GameCalendarWidgetSupport.RELEASE_ACCURACY_KEY] =
            (game.firstReleaseDate?.releaseAccuracy ?: ReleaseAccuracy.TBD).name
    }
    // Writing the state does not redraw the widget by itself; this update renders it with the new
    // values.
    GameCalendarWidgetSupport().update(context, glanceId)
}
