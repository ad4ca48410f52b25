package app.widget

import android.content.Context
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.games3.GameCategory
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CalendarWidgetTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
        // WorkManager is a process-wide singleton: the next test initializes its own.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    private fun game(id: Long, release: Date?) = Game(
        id, "Game $id", null, null, null,
        listOf(PlatformReleaseDate(ReleaseDate(release, ReleaseAccuracy.Exact), 1)),
        null, null, null, GameCategory.MainGame, null,
    )

    @Test
    fun cachedFavouritesAreGroupedByReleaseDay() = runBlocking {
        val morning = CalendarContent2.dayOf(System.currentTimeMillis()).timeInMillis + TimeUnit.HOURS.toMillis(9)
        val evening = morning + TimeUnit.HOURS.toMillis(10)
        val store = mutablePreferencesOf()
        coroutineScope {
            FavoriteCacheCoroutine(arrayListOf(game(1, Date(morning)), game(2, Date(evening)), game(3, null)), store, context)
                .invoke(this)
        }

        val releases = CalendarContent2.releasesByDate(store)

        assertEquals(listOf(CalendarContent2.dayOf(morning)), releases.keys.toList())
        assertEquals(listOf(1L, 2L), releases.values.single().map { it.gameId })
        assertEquals(true, releases.values.single()[0].isFavorite)
    }

    @Test
    fun initSchedulesTheDailyMidnightRefresh() {
        WorkManager.initialize(context, Configuration.Builder().build())
        WidgetUpdateScheduler().init(context)

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("MidnightWidgetUpdate").get().single()
        assertEquals(TimeUnit.DAYS.toMillis(1), work.periodicityInfo!!.repeatIntervalMillis)
    }
}
