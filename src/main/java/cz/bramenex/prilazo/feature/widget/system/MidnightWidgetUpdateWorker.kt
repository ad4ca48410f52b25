/*
 * WorkManager job that redraws all placed instances of the two calendar widget types, then of
 * every Glance widget listed in WidgetClasses, and reports success. Scheduling happens outside
 * this class; the work itself only triggers redraws through updateAll.
 */
package cz.bramenex.prilazo.feature.widget.system

import android.content.Context

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import app.widget.CalendarContent2
import app.widget.GameCalendarWidgetSupport
import app.widget.WidgetClasses

import app.util.logVerbose

class MidnightWidgetUpdateWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        logVerbose("MidnightWidgetUpdateWorker") { "doWork" }

        // Update all widgets
        GameCalendarWidgetSupport().updateAll(context)
        CalendarContent2().updateAll(context)
        // filterIsInstance drops list entries that are not GlanceAppWidget instances, so only
        // those entries are redrawn.
        WidgetClasses.widgetClasses.filterIsInstance<GlanceAppWidget>().forEach {
            it.updateAll(context)
        }

        return Result.success()
    }
}
