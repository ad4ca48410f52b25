/*
 * Redraws every placed release calendar widget when a game's exact first release date falls in a
 * window around the current month. Games with no date or with any accuracy other than Exact cause
 * no update. Updates need an Activity taken from the scheduler's listener reference.
 */
package app.widget

import android.app.Activity
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.date.clearTimeOfDay
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import java.util.Calendar

internal suspend fun releaseReminderCheck(
    game: Game,
    widgetUpdate: WidgetUpdateScheduler
) {
    val releaseDate = game.firstReleaseDate
    val date = releaseDate?.date ?: return
    if (releaseDate.releaseAccuracy != ReleaseAccuracy.Exact) return

    // Range from six days before this month's start to five days after next month's start
    val windowStart = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        // If the previous month has 30 days, the start lands on its 25th.
        add(Calendar.DAY_OF_MONTH, -6)
        clearTimeOfDay(this)
    }.timeInMillis
    val windowEnd = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, 1)
        // Always lands on the 6th of next month.
        add(Calendar.DAY_OF_MONTH, 5)
        clearTimeOfDay(this)
    }.timeInMillis
    val releaseTime = date.time
    if (releaseTime in windowStart..windowEnd) {
        // A missing or collected listener ends the check without updating; a listener that is not
        // an Activity makes the cast throw.
        val activity: Activity = widgetUpdate.listenerRef?.get() as Activity? ?: return
        GlanceAppWidgetManager(activity).getGlanceIds(ReleaseCalendarWidget::class.java).forEach { glanceId ->
            WidgetUpdateScheduler.widgetUpdater.updateWidget(glanceId, ReleaseCalendarWidget(), activity)
        }
    }
}
