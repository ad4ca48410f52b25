package app.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.date.RelativeDates
import app.util.TraceLogKt
import app.widget.WidgetClasses
import app.widget.WorkTags
import cz.bramenex.prilazo.feature.widget.system.CalendarWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.GameWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.MidnightWidgetUpdateWorker
import java.util.Date
import java.util.concurrent.TimeUnit

object WidgetUpdateScheduler {

    fun scheduleMidnightUpdate(context: Context) {
        TraceLogKt.logDebug("MidnightWidgetUpdateWorker", WorkTags.ENQUEUE_TAG)
        val preference = WorkManager.getInstance(context)
        val defaultScheduler = PeriodicWorkRequestBuilder<MidnightWidgetUpdateWorker>(
            1,
            TimeUnit.DAYS
        )
            .apply {
                val date = Date()
                // Delay is one day plus the gap from now to RelativeDates.tomorrow(now). For
                // example, a 2 h gap gives 26 h (93,600,000 ms).
                setInitialDelay(
                    TimeUnit.DAYS.toMillis(1) +
                            RelativeDates.tomorrow(date).time - date.time,
                    TimeUnit.MILLISECONDS
                )
            }
            .build()
        // Enqueuing again under the same unique name updates the existing periodic work rather
        // than adding a second copy.
        preference.enqueueUniquePeriodicWork(
            "MidnightWidgetUpdate",
            ExistingPeriodicWorkPolicy.UPDATE,
            defaultScheduler
        )
    }

    fun cancelMidnightUpdate(context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetClasses = buildList<Class<*>> {
            add(GameWidgetReceiver::class.java)
            add(CalendarWidgetReceiver::class.java)
            addAll(WidgetClasses.widgetClasses)
        }
        // any stops at the first receiver class with at least one placed widget. Cancelling
        // happens only when every listed class has none.
        val anyWidgetsExist = widgetClasses.any { receiverClass ->
            val componentName = ComponentName(context, receiverClass)
            val receiverIds = widgetManager.getAppWidgetIds(componentName)
            receiverIds.isNotEmpty()
        }
        if (!anyWidgetsExist) {
            TraceLogKt.logDebug("MidnightWidgetUpdateWorker", WorkTags.CANCEL_TAG)
            val workManager = WorkManager.getInstance(context)
            // This name must match the one used in scheduleMidnightUpdate, or the periodic work
            // keeps running.
            workManager.cancelUniqueWork("MidnightWidgetUpdate")
        }
    }
}
