package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.dispatch.Tab
import app.favorites.FavoriteAction
import app.games3.GameCategory
import app.onboarding.OnboardingFlag
import app.storage.GamesRepository
import state.awaitMain
import state2.ScreenViewModel
import state2.onChangeFavoriteCategory
import state2.onShowFavoriteBottomSheet
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.system.MainActivity
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import cz.bramenex.prilazo.feature.widget.system.CalendarWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.EventWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.GameWidgetConfigActivity
import cz.bramenex.prilazo.feature.widget.system.GameWidgetReceiver
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wishlist.AddGameToCategory
import wishlist.GameCategoryParams
import standin.catalog.CatalogBackend
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Places each widget as a launcher does and reads what the launcher shows: the views that the
 * RemoteViews handed to AppWidgetManager.updateAppWidget make.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetPlacementTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val server = MockWebServer()
    private val backend = CatalogBackend(File("stubs/standin/catalog/catalog.json"))

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // The app's start: the catalog backend's stand-in up.
        System.setProperty(API_URL_PROPERTY, backend.start().url)
        // WorkManager keeps its first instance, on the first test's context, for the whole sandbox;
        // each test starts its own, as the app's start does (androidx.startup's WorkManagerInitializer).
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
        backend.stop()
    }

    /**
     * Binds [id] to the manifest's [receiver] and sends it APPWIDGET_UPDATE, as a launcher and
     * Android do. Robolectric hands a broadcast to every receiver whose filter takes its action,
     * component or not, so all three widget receivers would draw their own widget on [id]; an
     * intent with data matches none of their filters and reaches the named receiver alone, as on
     * Android.
     */
    private fun place(receiver: Class<*>, id: Int) {
        val provider = ComponentName(context, receiver)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.bindAppWidgetId(id, provider)
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).setData(Uri.parse("widget:$id"))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        )
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The launcher's view of widget [id] once [shows] holds for it (Glance draws on the main thread). */
    private fun shown(id: Int, shows: (List<View>) -> Boolean): List<View> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            widgets.getViewFor(id)?.all()?.takeIf(shows)?.let { return it }
            Thread.sleep(50)
        }
        error("widget $id shows " + widgets.getViewFor(id)?.all()?.texts())
    }

    private fun List<View>.texts() = filterIsInstance<TextView>().map { it.text.toString() }

    /** Clicks the view that carries the widget's click and returns the activity intent it starts. */
    private fun List<View>.click(): Intent {
        first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }

    /** The activity an intent opens; the launcher entry is an activity-alias of MainActivity. */
    private fun Intent.opened(): String =
        context.packageManager.getActivityInfo(component!!, 0).let { it.targetActivity ?: it.name }

    private fun game(id: Long, name: String, release: Date) = Game(
        id, name, null, null, null,
        listOf(PlatformReleaseDate(ReleaseDate(release, ReleaseAccuracy.Exact), 1)),
        null, null, null, GameCategory.MainGame, null,
    )

    @Test
    fun placedEventWidgetCountsDownToTheNextEventAndOpensTheEventsTab() {
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        server.enqueue(MockResponse().setBody(
            """{"count":2,"next":null,"previous":null,"results":[
               {"igdb_id":4,"name":"Past Showcase","logo_image_url":"a.png","start_time":"2020-06-01T18:00:00Z"},
               {"igdb_id":5,"name":"Future Direct","logo_image_url":"b.png","start_time":"2099-06-01T18:00:00Z"}]}"""))

        place(EventWidgetReceiver::class.java, 31)

        val views = shown(31) { "Future Direct" in it.texts() }
        val countdown = views.filterIsInstance<Chronometer>().single()
        val untilEvent = Date.from(java.time.Instant.parse("2099-06-01T18:00:00Z")).time - System.currentTimeMillis()
        assertTrue(Math.abs(countdown.base - SystemClock.elapsedRealtime() - untilEvent) < TimeUnit.MINUTES.toMillis(1))
        val opened = views.click()
        assertEquals("cz.bramenex.prilazo.app.system.MainActivity", opened.opened())
        // IntentRouter selects the tab named by the dashboardItem String extra.
        assertEquals(Tab.Events, Tab.valueOf(opened.getStringExtra("dashboardItem")!!))
    }

    @Test
    fun placedGameWidgetAsksForAGameUntilTheConfigScreenSetsOne() = runBlocking {
        val repository = GlobalContext.get().get<GamesRepository>()
        repository.saveGameDetail(game(7, "Hollow Star", Date(1_900_000_000_000)))
        repository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(7L))

        place(GameWidgetReceiver::class.java, 32)
        assertEquals(listOf("Choose a game to follow"), shown(32) { it.texts().isNotEmpty() }.texts())

        // The launcher opens the widget's configure activity with the new id; the user picks the favourite.
        val configure = Intent(context, GameWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 32)
        ActivityScenario.launchActivityForResult<GameWidgetConfigActivity>(configure).use { scenario ->
            compose.onNodeWithText("Hollow Star").performClick()
            val views = shown(32) { "Hollow Star" in it.texts() }
            assertEquals(32, scenario.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
            val opened = views.click()
            assertEquals("cz.bramenex.prilazo.app.system.MainActivity", opened.opened())
            assertEquals(7L, opened.getLongExtra("gameId", 0))
        }
    }

    @Test
    fun placedCalendarWidgetMarksTheReleaseDaysOfTheFavouritesKeptAddedAndRemoved() = runBlocking {
        GlobalContext.get().get<OnboardingFlag>().complete()
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java).setAction(Intent.ACTION_MAIN)).use {
            // MainActivity schedules the midnight refresh of the widgets.
            shadowOf(Looper.getMainLooper()).idle()
            val midnight = WorkManager.getInstance(context).getWorkInfosForUniqueWork("MidnightWidgetUpdate").get().single()
            assertEquals(TimeUnit.DAYS.toMillis(1), midnight.periodicityInfo!!.repeatIntervalMillis)
            // Its first run is at the coming midnight.
            assertTrue(midnight.initialDelayMillis <= TimeUnit.DAYS.toMillis(1))

            val day = CalendarContent2.dayOf(System.currentTimeMillis()).apply { set(Calendar.DAY_OF_MONTH, 15) }
            // A favourite kept from before the widget is placed, released on the 10th.
            val repository = GlobalContext.get().get<GamesRepository>()
            repository.saveGameDetail(game(7, "Hollow Star", (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 10) }.time))
            repository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(7L))
            // Its cover, cached by an earlier refresh, stays when the download fails (it has no cover URL).
            val cover = File(context.filesDir, "calendar_widget/7.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
            place(CalendarWidgetReceiver::class.java, 33)
            // A release day's number is drawn in the primary colour.
            fun List<View>.marked() = filterIsInstance<TextView>()
                .filter { it.currentTextColor == context.getColor(R.color.widget_primary) }.map { it.text.toString() }
            val views = shown(33) { it.marked().isNotEmpty() }
            assertEquals(listOf("10"), views.marked())
            assertEquals(listOf<Byte>(1, 2, 3), cover.readBytes().toList())
            // Its day opens the app on its games.
            assertEquals("7", views.click().getStringExtra("gameIds"))

            val emberRoad = game(8, "Ember Road", Date(day.timeInMillis + TimeUnit.HOURS.toMillis(10)))
            GlobalContext.get().get<AddGameToCategory>().addGame(GameCategoryParams(emberRoad, FavoriteAction.WISHLIST))
            assertEquals(listOf("10", "15"), shown(33) { it.marked().size == 2 }.marked())

            // Removed on the Favorites screen: its category sheet with no category.
            val favorites = GlobalContext.get().get<ScreenViewModel>()
            awaitMain { favorites.state.games.any { it.id == emberRoad.id } }
            favorites.onShowFavoriteBottomSheet(emberRoad.id, FavoriteAction.WISHLIST)
            favorites.onChangeFavoriteCategory(null)
            assertEquals(listOf("10"), shown(33) { it.marked().size == 1 }.marked())
        }
    }
}
