package updater

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import app.widget.CalendarContent2
import app.widget.FavoriteCacheCoroutine
import kotlinx.coroutines.coroutineScope
import widget.WidgetUpdate

/**
 * Writes the favourite games into the state of every placed calendar widget (release dates,
 * favourite flags, cached covers), then redraws them.
 */
suspend fun updateGameWidgets(context: Context, update: WidgetUpdate) {
    val games = update.favoriteGames()
    GlanceAppWidgetManager(context).getGlanceIds(CalendarContent2::class.java).forEach { glanceId ->
        updateAppWidgetState(context, glanceId) { store ->
            coroutineScope { FavoriteCacheCoroutine(games, store, context).invoke(this) }
        }
    }
    CalendarContent2().updateAll(context)
}
