package app.widget

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.system.MainActivity
import updater.GameWidgetsUpdater
import java.util.Calendar

/** CalendarContent and CalendarDayCell name the calendar widget this way. */
typealias ReleaseCalendarWidget = CalendarContent2

/**
 * Month calendar of the favourite games' releases. The games come from the widget state, where
 * each game has "release_date_<id>", "cover_url_<id>" and "is_favorite_<id>" entries.
 */
class CalendarContent2 : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The favourites go into the state first, so a widget just placed shows their releases.
        GameWidgetsUpdater.updateWidget(id, this, context)
        provideContent {
            CalendarContent(this, releasesByDate(currentState<Preferences>()))
        }
    }

    /** The current month, one row per week, starting on the locale's first day of the week. */
    @Composable
    fun MonthGrid(releasesByDate: Map<Calendar, List<WidgetGame>>) {
        val first = dayOf(Calendar.getInstance().timeInMillis).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        val daysInPreviousMonth = (first.clone() as Calendar)
            .apply { add(Calendar.MONTH, -1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
        val column = (first[Calendar.DAY_OF_WEEK] - first.firstDayOfWeek + 7) % 7
        val weeks = (column + daysInMonth + 6) / 7
        // The first cell's date; CalendarDayCell advances it by a day for each cell.
        val date = (first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -column) }
        Column(GlanceModifier.fillMaxSize()) {
            CalendarWeeks(weeks) { dayOfWeek, week ->
                CalendarDayCell(dayOfWeek, week, column, daysInMonth, daysInPreviousMonth, releasesByDate, date, this@CalendarContent2)
            }
        }
    }

    /**
     * The day number, in the primary colour on a release day, over the cover of the first game
     * released that day. A release day opens its games (IntentRouter reads gameIds, "id;id").
     */
    @Composable
    fun DayCell(day: Int, games: List<WidgetGame>, isInMonth: Boolean) {
        val color = if (games.isNotEmpty()) R.color.widget_primary else if (isInMonth) R.color.widget_text else R.color.widget_text_dim
        val open = if (games.isEmpty()) GlanceModifier else GlanceModifier.clickable(actionStartActivity<MainActivity>(
            actionParametersOf(ActionParameters.Key<String>("gameIds") to games.joinToString(";") { it.gameId.toString() })))
        Column(open.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(day.toString(), style = TextStyle(color = ColorProvider(color)))
            val cover = games.firstOrNull()?.let { BitmapFactory.decodeFile(it.coverUri) }
            if (cover != null) {
                Image(ImageProvider(cover), contentDescription = null, contentScale = ContentScale.Crop)
            }
        }
    }

    companion object {
        /** Midnight of the given instant's day, so cells and releases of one day compare equal. */
        fun dayOf(millis: Long): Calendar = Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        /** Groups the stored games by release day; games stored without a date (0) are left out. */
        fun releasesByDate(state: Preferences): Map<Calendar, List<WidgetGame>> {
            val values = state.asMap().mapKeys { it.key.name }
            return values.keys
                .filter { it.startsWith("release_date_") }
                .mapNotNull { key ->
                    val gameId = key.removePrefix("release_date_").toLongOrNull() ?: return@mapNotNull null
                    val millis = values[key] as? Long ?: return@mapNotNull null
                    if (millis == 0L) return@mapNotNull null
                    WidgetGame(
                        gameId,
                        dayOf(millis),
                        values["cover_url_$gameId"] as? String ?: "",
                        values["is_favorite_$gameId"] as? Boolean ?: false,
                    )
                }
                .groupBy { it.releaseDate }
        }
    }
}
