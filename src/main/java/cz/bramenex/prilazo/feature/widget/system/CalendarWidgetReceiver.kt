/*
 * Glance receiver for the calendar widget, which is drawn by CalendarContent2; the receiver is
 * also its own coroutine scope on the Default dispatcher. Adding the first instance schedules a
 * midnight refresh, and removing the last one cancels it. On a system update request, each widget
 * id is mapped to a Glance id and redrawn in a launched coroutine.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver

import app.widget.CalendarContent2

import app.ui.cancelMidnightUpdate
import app.ui.scheduleMidnightUpdate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class CalendarWidgetReceiver : GlanceAppWidgetReceiver(), CoroutineScope {

    @OptIn(androidx.glance.ExperimentalGlanceApi::class)
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * The getter returns a new CalendarContent2 on every access.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = CalendarContent2()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        context.scheduleMidnightUpdate()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        context.cancelMidnightUpdate()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        for (appWidgetId in appWidgetIds) {
            val manager = GlanceAppWidgetManager(context)
            val glanceId = manager.getGlanceIdBy(appWidgetId)
            // The launch is not awaited, so onUpdate returns before the redraws finish.
            launch(Dispatchers.Default) {
                glanceAppWidget.update(context, glanceId)
            }

        }
    }
}
