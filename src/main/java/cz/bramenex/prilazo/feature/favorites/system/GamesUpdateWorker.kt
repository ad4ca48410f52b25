/*
 * Runs as a background job that may sync the wishlist and then refreshes the home-screen widgets.
 * doWork calls checkConditions first. It syncs only when notifications are enabled, the local hour
 * is between 9 and 21, and the stored games timestamp is more than four hours old. A positive
 * count in its result forces updateWidgets. Otherwise widgets refresh at most once a day. Both
 * methods read and write timestamps in the injected repository, and an error result makes
 * WorkManager retry the job.
 */
package cz.bramenex.prilazo.feature.favorites.system

import android.app.NotificationManager
import android.content.Context
import android.text.format.DateUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.error.ErrorInfo
import app.library.ui.WorkerLogMessage
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import app.storage.GamesRepository
import app.util.logDebug
import app.util.onSuccess
import app.util.runReceivers
import app.widget.CalendarContent2 as CalendarContent
import app.widget.GameCalendarWidgetSupport
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import wishlist.SyncWishlist
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class GamesUpdateWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters), KoinComponent {
    private val gameSource: SyncWishlist by inject()
    private val preferences: GamesRepository by inject()

    override suspend fun doWork(): Result {
        logDebug("GamesUpdateWorker") { "${WorkerLogMessage.doWorkMessage()}" }

        val result = checkConditions()

        // A null data value, as in the disabled-notifications error, counts as 0, so only a
        // positive synced count forces the widget refresh.
        updateWidgets((result.data ?: 0) > 0)
        // Disabled notifications produce an ErrorResult, so they lead to retries rather than a
        // finished job.
        return when (result) {
            is ErrorResult -> Result.retry()
            is SuccessResult -> Result.success()
        }
    }

    suspend fun checkConditions(): ApiResult<Int> {
        val notificationManager = appContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationsAreEnabled = notificationManager.areNotificationsEnabled()

        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        val hour = calendar[Calendar.HOUR_OF_DAY]
        // Active window is 09:00 to 21:59 local time; a run at hour 22 or 8 returns success with 0
        // and skips the sync.
        val isActiveTime = hour >= 9 && hour < 22

        val lastTimeUpdate = preferences.updateGamesTimestamp
        // Strictly more than four hours must pass: with a last sync at 08:00, a run at 11:59 is
        // skipped and one at 12:01 syncs.
        val isUpdateNeeded =
            (lastTimeUpdate + TimeUnit.HOURS.toMillis(4)) < System.currentTimeMillis()

        // Notifications are checked first, so when they are off the job reports an error even
        // outside active hours.
        return if (!notificationsAreEnabled) {
            logDebug("GamesUpdateWorker") { "${WorkerLogMessage.notificationDisabled()}" }
            ErrorResult(ErrorInfo(message = "Not disturb mode is active"), null)
        } else if (!isActiveTime) {
            logDebug("GamesUpdateWorker") { "${WorkerLogMessage.outsideActiveTime()}" }
            SuccessResult(0)
        } else if (!isUpdateNeeded) {
            logDebug("GamesUpdateWorker") { "${WorkerLogMessage.recentlyUpdated()}" }
            SuccessResult(0)
        } else {
            logDebug("GamesUpdateWorker") { "${WorkerLogMessage.wishlistUpdate()}" }
            // The timestamp is written only on success, so a failed sync is attempted again on the
            // next run.
            gameSource.syncWishlist().onSuccess {
                preferences.updateGamesTimestamp = System.currentTimeMillis()
            }
        }
    }

    suspend fun updateWidgets(forceRefresh: Boolean) {
        val lastTimeUpdate = preferences.updateWidgetTimestamp
        // Without forcing, a stored timestamp from today skips the refresh, limiting it to once
        // per calendar day.
        if (!forceRefresh && DateUtils.isToday(lastTimeUpdate)) {
            return
        }

        logDebug("GamesUpdateWorker") { "${WorkerLogMessage.widgetUpdate()}" }
        runReceivers(GameCalendarWidgetSupport(), appContext)
        runReceivers(CalendarContent(), appContext)

        // The stamp is taken after both receivers run, and it also counts forced refreshes.
        with(preferences) { updateWidgetTimestamp = System.currentTimeMillis() }
    }
}
