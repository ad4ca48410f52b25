/*
 * Checks that scheduling the favourites work twice leaves a single unique periodic work named
 * FavoritesWorker. That work must keep the first call's id, stay enqueued and repeat every hour.
 * WorkManager is initialized in setUp with default executors, and its delegate is cleared in
 * tearDown so the next test can initialize again.
 */
package scheduling

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cz.bramenex.prilazo.app.di.favoritesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesSchedulerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        loadKoinModules(favoritesModule)
        // Default executors: the database is used off the main thread, and the serial task
        // executor runs the queries after the enqueues.
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        stopKoin()
        // WorkManager is a process-wide singleton: the next test initializes its own.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun schedulingTwiceKeepsOneHourlyPeriodicWork() {
        val scheduler = get<FavoritesScheduler>(FavoritesScheduler::class.java)
        scheduler.scheduleFavoritesWork(context)
        // get() blocks on the query's future, and single() fails unless exactly one work exists
        // after the first call.
        val first = WorkManager.getInstance(context).getWorkInfosForUniqueWork("FavoritesWorker").get().single()
        scheduler.scheduleFavoritesWork(context)

        val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("FavoritesWorker").get()
        // The id from the first call is still the only one, so the second call kept the existing
        // work rather than adding or replacing it.
        assertEquals(listOf(first.id), infos.map { it.id })
        assertEquals(WorkInfo.State.ENQUEUED, infos[0].state)
        // 3,600,000 ms is one hour.
        assertEquals(3_600_000L, infos[0].periodicityInfo!!.repeatIntervalMillis)
    }
}
