package scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.library.ui.WorkerLogMessage
import app.util.logDebug
import cz.bramenex.prilazo.feature.favorites.system.GamesUpdateWorker
import java.util.concurrent.TimeUnit

/**
 * Keeps the favourites price update running in the background. The worker itself skips runs
 * outside 9:00-21:59 and within 4 hours of the last sync, so an hourly period is enough.
 */
class FavoritesScheduler {

    /** Called on every MainActivity.onCreate; KEEP leaves an already enqueued work untouched. */
    fun scheduleFavoritesWork(context: Context) {
        logDebug("FavoritesScheduler") { WorkerLogMessage.enqueueMessage().toString() }
        val request = PeriodicWorkRequestBuilder<GamesUpdateWorker>(1, TimeUnit.HOURS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "FavoritesWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }
}
