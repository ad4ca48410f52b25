/*
 * Calls GamesUpdateWorker.checkConditions directly under Robolectric. Koin holds favoritesModule
 * and a price source aimed at the local MockWebServer, and the default time zone is moved so the
 * local hour is the one each test needs. worker() builds a worker whose parameters run everything
 * on the calling thread. The tests then read the returned result, the games and timestamp stored
 * in GamesRepository, the server's request count and the posted notifications.
 */
package cz.bramenex.prilazo.feature.favorites.system

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.favorites.FavoriteAction
import app.games.GamePriceRepository
import app.games3.GameCategory
import app.result.ErrorResult
import app.result.SuccessResult
import app.storage.GamesRepository
import config.HttpConfig
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.favoritesModule
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wishlist.GamePriceSource
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GamesUpdateWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Captured when the instance is made, before any test moves the default zone. tearDown
     * restores it so other tests keep the real zone.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        loadKoinModules(listOf(favoritesModule, module {
            // Replaces the price source with a GamePriceRepository whose HttpConfig returns a
            // fixed token.
            single<GamePriceSource> { GamePriceRepository(get(), object : HttpConfig { override fun getToken() = "cs-CZ" }) }
        }))
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
        TimeZone.setDefault(zone)
    }

    /** Moves the default time zone so that the local time is hour:30 now. */
    private fun atLocalHour(hour: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Minutes from the current UTC clock time to hour:30, with seconds ignored. With UTC at
        // 14:10 and hour 22, the offset is 1350 - 850 = 500, a zone at +8:20.
        var offset = hour * 60 + 30 - (utc[Calendar.HOUR_OF_DAY] * 60 + utc[Calendar.MINUTE])
        // The two wraps keep the offset in [-720, 720). With UTC at 01:00 and hour 22, the raw
        // 1290 becomes -150, a zone at -2:30, so the local time is 22:30 of the day before.
        if (offset >= 720) offset -= 1440
        if (offset < -720) offset += 1440
        TimeZone.setDefault(SimpleTimeZone(offset * 60_000, "test"))
    }

    private fun worker(): GamesUpdateWorker {
        val direct = Executor { it.run() }
        // A direct executor and Dispatchers.Unconfined keep the work on the test's thread. The
        // factory creates nothing, and the progress and foreground updaters throw, so a worker
        // that reported progress or moved to the foreground would fail the test.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") },
        )
        return GamesUpdateWorker(context, parameters)
    }

    /**
     * Looked up in Koin on every read, so it always comes from the context loaded in setUp.
     */
    private val preferences: GamesRepository get() = get(GamesRepository::class.java)

    @Test
    fun outsideActiveHoursOrWithinFourHoursNothingIsSynced() = runBlocking {
        // A timestamp at the epoch is far more than four hours old, so at 22:30 and 8:30 only the
        // hour can hold the sync back.
        preferences.updateGamesTimestamp = 0L
        atLocalHour(22)
        assertEquals(SuccessResult(0), worker().checkConditions())
        atLocalHour(8)
        assertEquals(SuccessResult(0), worker().checkConditions())

        atLocalHour(12)
        // At 12:30 the hour is allowed, but a sync three hours old is still too recent. None of
        // the three cases may send a request to the server.
        preferences.updateGamesTimestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)
        assertEquals(SuccessResult(0), worker().checkConditions())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun disabledNotificationsGiveAnError() = runBlocking {
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        atLocalHour(12)
        // With notifications disabled, the test expects an error at 12:30, an hour the first test
        // treats as allowed.
        assertTrue(worker().checkConditions() is ErrorResult)
    }

    @Test
    fun dueSyncUpdatesTheWishlistPricesAndNotifiesTheSale() = runBlocking {
        atLocalHour(9)
        // At 9:30 local time, a last sync five hours ago lets the sync run.
        val syncedBefore = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5)
        preferences.updateGamesTimestamp = syncedBefore
        preferences.saveGameDetail(Game(1L, "Zelda", null, null, null, null, null, null, null, GameCategory.MainGame, null))
        // Game 1 is both stored and wishlisted, so the one price in the response below belongs to
        // a wishlisted game.
        preferences.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(1L))
        server.enqueue(
            MockResponse().setBody(
                """{"prices":[{"game_id":1,"game_name":"Zelda","currency_code":"CZK","price":1699.0,"current_sale":{"id":3,"sale_price":1189.3,"original_price":1699.0,"discounted_to":70.0,
                   "start":"2026-06-01T00:00:00Z","end":"2026-06-15T00:00:00Z"}}]}"""
            )
        )

        // SuccessResult(1) stands for the one game updated. The stored price, a later timestamp
        // and exactly one notification titled with the game's name must follow.
        assertEquals(SuccessResult(1), worker().checkConditions())
        assertEquals(1699.0, preferences.getGameDetail(1L)!!.price!!.price, 0.0)
        assertTrue(preferences.updateGamesTimestamp > syncedBefore)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Zelda", shadowOf(notification).contentTitle)
    }
}
