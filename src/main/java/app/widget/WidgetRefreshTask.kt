/*
 * Forces a redraw of every placed dashboard and release calendar widget, then of every
 * GlanceAppWidget in WidgetClasses.widgetClasses, updating each Glance id found with the activity
 * as context.
 */
package app.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import cz.bramenex.prilazo.app.system.MainActivity

internal suspend fun widgetRefreshTask(activity: MainActivity) {
    val context: Context = activity
    val manager = GlanceAppWidgetManager(activity)
    manager.getGlanceIds(DashboardWidget::class.java).forEach { glanceId ->
        DashboardWidget().update(context, glanceId)
    }
    manager.getGlanceIds(ReleaseCalendarWidget::class.java).forEach { glanceId ->
        ReleaseCalendarWidget().update(context, glanceId)
    }

    // Entries that are not GlanceAppWidget instances are skipped, and ids are looked up by each
    // entry's runtime class.
    WidgetClasses.widgetClasses.filterIsInstance<GlanceAppWidget>().forEach { widget ->
        val widgetClass = widget.javaClass
        manager.getGlanceIds(widgetClass).forEach { glanceId ->
            widget.update(context, glanceId)
        }
    }
}
