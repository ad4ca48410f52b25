@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.datastore.preferences.core.Preferences
import androidx.glance.Applier
import androidx.glance.Emittable
import androidx.glance.EmittableWithChildren
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalState
import androidx.glance.action.ActionModifier
import androidx.glance.action.StartActivityComponentAction
import androidx.glance.appwidget.ContentReceiver
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.RemoteViewsRoot
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.EmittableText
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.favorites.FavoriteAction
import app.games3.GameCategory
import app.storage.GamesRepository
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import cz.bramenex.prilazo.feature.widget.system.GameWidgetReceiver
import cz.bramenex.prilazo.feature.widget.system.showGameInWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.feature.widget.system.EventWidgetReceiver
import app.dispatch.Tab
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * Places the game and event widgets through the AppWidgetManager shadow and renders their Glance content.
 * Glance's RemoteViews translation can't run here (the build's resources lack glance-appwidget's
 * API 31+ layout ids, e.g. box_start_top), so the content that provideGlance hands over is
 * composed into Glance's own element tree instead.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetPlacementTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /** Stands in for the widget host's session: keeps the content provideGlance hands over. */
    private class Captured(val content: @Composable () -> Unit) : RuntimeException()

    private object Host : ContentReceiver {
        override suspend fun provideContent(content: @Composable () -> Unit): Nothing = throw Captured(content)
    }

    private fun Emittable.all(): List<Emittable> =
        listOf(this) + ((this as? EmittableWithChildren)?.children?.flatMap { it.all() } ?: emptyList())

    /** Runs provideGlance with [Host] and composes the content it hands over into Glance's element tree. */
    private suspend fun render(widget: GlanceAppWidget, glanceId: GlanceId): List<Emittable> {
        val content = try {
            withContext(Host) { widget.provideGlance(context, glanceId) }
            error("provideGlance did not provide content")
        } catch (c: Captured) {
            c.content
        }
        val state = getAppWidgetState<Preferences>(context, PreferencesGlanceStateDefinition, glanceId)
        val root = RemoteViewsRoot(maxDepth = 50)
        val composition = Composition(Applier(root), Recomposer(Dispatchers.Unconfined))
        composition.setContent {
            CompositionLocalProvider(LocalContext provides context, LocalGlanceId provides glanceId, LocalState provides state) {
                content()
            }
        }
        return root.all().also { composition.dispose() }
    }

    /** Places a widget of the manifest's [receiver] as [appWidgetId]. */
    private fun place(receiver: Class<*>, appWidgetId: Int): GlanceId {
        val provider = ComponentName(context, receiver)
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.bindAppWidgetId(appWidgetId, provider)
        return GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    }

    private fun List<Emittable>.startActivity(): StartActivityComponentAction = firstNotNullOf { e ->
        e.modifier.foldIn<StartActivityComponentAction?>(null) { found, m -> found ?: (m as? ActionModifier)?.action as? StartActivityComponentAction }
    }

    /** The activity the click opens; the launcher entry is an activity-alias of MainActivity. */
    private fun StartActivityComponentAction.opened(): String =
        context.packageManager.getActivityInfo(componentName, 0).let { it.targetActivity ?: it.name }

    @Test
    fun placedGameWidgetShowsTheFavouriteAndOpensItsDetail() = runBlocking {
        // showGameInWidget also asks Glance for a redraw, which starts a session through WorkManager.
        WorkManager.initialize(context, Configuration.Builder().build())
        val repository = GlobalContext.get().get<GamesRepository>()
        repository.saveGameDetail(
            Game(
                7, "Hollow Star", null, null, null,
                listOf(PlatformReleaseDate(ReleaseDate(Date(1_900_000_000_000), ReleaseAccuracy.Exact), 1)),
                null, null, null, GameCategory.MainGame, null,
            )
        )
        repository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(7L))

        val glanceId = place(GameWidgetReceiver::class.java, 11)

        // What the config screen does when the user picks the favourite.
        val favourite = repository.getAllFavoriteIds().mapNotNull { repository.getGameDetail(it) }.single()
        showGameInWidget(context, 11, favourite)

        assertEquals(listOf(glanceId), GlanceAppWidgetManager(context).getGlanceIds(GameCalendarWidgetSupport::class.java))
        val elements = render(GameCalendarWidgetSupport(), glanceId)

        assertTrue(elements.any { (it as? EmittableText)?.text == "Hollow Star" })
        val click = elements.startActivity()
        assertEquals("cz.bramenex.prilazo.app.system.MainActivity", click.opened())
        // Glance puts each parameter into the started intent's extras under its key name.
        assertEquals(mapOf("gameId" to 7L), click.parameters.asMap().mapKeys { it.key.name })
    }

    @Test
    fun placedEventWidgetCountsDownToTheNextEventAndOpensTheEventsTab() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"count":2,"next":null,"previous":null,"results":[
               {"igdb_id":4,"name":"Past Showcase","logo_image_url":"a.png","start_time":"2020-06-01T18:00:00Z"},
               {"igdb_id":5,"name":"Future Direct","logo_image_url":"b.png","start_time":"2099-06-01T18:00:00Z"}]}"""))
        val glanceId = place(EventWidgetReceiver::class.java, 12)

        val elements = render(DashboardWidget(), glanceId)

        assertTrue(elements.any { (it as? EmittableText)?.text == "Future Direct" })
        val click = elements.startActivity()
        assertEquals("cz.bramenex.prilazo.app.system.MainActivity", click.opened())
        // IntentRouter selects the tab named by the dashboardItem String extra.
        val item = click.parameters.asMap().mapKeys { it.key.name }["dashboardItem"]
        assertEquals(Tab.Events, Tab.valueOf(item as String))
    }
}
