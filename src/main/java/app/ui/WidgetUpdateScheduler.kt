/*
 * Schedules and cancels a daily WorkManager job that runs MidnightWidgetUpdateWorker, kept as
 * unique periodic work named "MidnightWidgetUpdate". Scheduling uses a one-day period with an
 * initial delay up to the next midnight. The UPDATE policy makes an existing request with that
 * name be updated rather than a second one being added. Cancelling happens only when no listed
 * receiver class has any app widget ids. The Context extensions at the end forward to this object.
 */
package app.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.util.logDebug
import app.widget.WidgetClasses
import app.widget.WorkTags
import cz.bramenex.prilazo.feature.widget.system.CalendarWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.GameWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.MidnightWidgetUpdateWorker
import java.util.Calendar
import java.util.Date
import org.apache.commons.lang3.time.DateUtils
import java.util.concurrent.TimeUnit

object WidgetUpdateScheduler {

    fun scheduleMidnightUpdate(context: Context) {
        logDebug("MidnightWidgetUpdateWorker") { "${WorkTags.ENQUEUE_TAG()}" }
        val preference = WorkManager.getInstance(context)
        val defaultScheduler = PeriodicWorkRequestBuilder<MidnightWidgetUpdateWorker>(
            1,
            TimeUnit.DAYS
        )
            .apply {
                val date = Date()
                // Delay is the gap from now to the next midnight. For example, a 2 h gap
                // gives 2 h (7,200,000 ms).
                setInitialDelay(
                    DateUtils.ceiling(date, Calendar.DATE).time - date.time,
                    TimeUnit.MILLISECONDS
                )
            }
            .build()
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
            // filterIsInstance keeps only the entries that are Class objects, so any other kind of
            // entry in widgetClasses is dropped.
            addAll(WidgetClasses.widgetClasses.filterIsInstance<Class<*>>())
        }
        // any stops at the first receiver that has at least one widget id, so the work stays
        // scheduled while one widget remains.
        val anyWidgetsExist = widgetClasses.any { receiverClass ->
            val componentName = ComponentName(context, receiverClass)
            val receiverIds = widgetManager.getAppWidgetIds(componentName)
            receiverIds.isNotEmpty()
        }
        if (!anyWidgetsExist) {
            logDebug("MidnightWidgetUpdateWorker") { "${WorkTags.CANCEL_TAG()}" }
            val workManager = WorkManager.getInstance(context)
            // The unique name must match the one used in scheduleMidnightUpdate, or the periodic
            // work would not be cancelled.
            workManager.cancelUniqueWork("MidnightWidgetUpdate")
        }
    }
}

/** The receivers call these as extensions of their context. */
fun Context.scheduleMidnightUpdate() = WidgetUpdateScheduler.scheduleMidnightUpdate(this)

fun Context.cancelMidnightUpdate() = WidgetUpdateScheduler.cancelMidnightUpdate(this)
