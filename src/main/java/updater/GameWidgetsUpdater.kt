package updater

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import app.widget.CalendarContent2
import app.widget.FavoriteCacheCoroutine
import kotlinx.coroutines.coroutineScope
import widget.WidgetUpdate

/** WidgetUpdateScheduler.widgetUpdater: redraws a release calendar widget with the favourites. */
object GameWidgetsUpdater {
    /**
     * Writes the favourite games into the widget's state (release dates, favourite flags, cached
     * covers), in place of what it held, then redraws it.
     */
    suspend fun updateWidget(glanceId: GlanceId, widget: GlanceAppWidget, context: Context, update: WidgetUpdate = WidgetUpdate()) {
        val games = update.favoriteGames()
        updateAppWidgetState(context, glanceId) { store ->
            store.clear()
            coroutineScope { FavoriteCacheCoroutine(games, store, context).invoke(this) }
        }
        widget.update(context, glanceId)
    }
}

/** Does so for every placed calendar widget. */
suspend fun updateGameWidgets(context: Context, update: WidgetUpdate) {
    GlanceAppWidgetManager(context).getGlanceIds(CalendarContent2::class.java).forEach { glanceId ->
        GameWidgetsUpdater.updateWidget(glanceId, CalendarContent2(), context, update)
    }
}
