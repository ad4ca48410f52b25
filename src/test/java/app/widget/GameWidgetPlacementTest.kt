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
 * Places the game widget through the AppWidgetManager shadow and renders its Glance content.
 * Glance's RemoteViews translation can't run here (the build's resources lack glance-appwidget's
 * API 31+ layout ids, e.g. box_start_top), so the content that provideGlance hands over is
 * composed into Glance's own element tree instead.
 */
@RunWith(RobolectricTestRunner::class)
class GameWidgetPlacementTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /** Stands in for the widget host's session: keeps the content provideGlance hands over. */
    private class Captured(val content: @Composable () -> Unit) : RuntimeException()

    private object Host : ContentReceiver {
        override suspend fun provideContent(content: @Composable () -> Unit): Nothing = throw Captured(content)
    }

    private fun Emittable.all(): List<Emittable> =
        listOf(this) + ((this as? EmittableWithChildren)?.children?.flatMap { it.all() } ?: emptyList())

    @Test
    fun placedGameWidgetShowsTheFavouriteAndOpensItsDetail() = runBlocking {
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

        // Place a widget of the manifest's game provider.
        val provider = ComponentName(context, GameWidgetReceiver::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.bindAppWidgetId(11, provider)
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(11)

        // What the config screen does when the user picks the favourite.
        val favourite = repository.getAllFavoriteIds().mapNotNull { repository.getGameDetail(it) }.single()
        showGameInWidget(context, 11, favourite)

        val widget = GlanceAppWidgetManager(context).getGlanceIds(GameCalendarWidgetSupport::class.java)
            .let { ids -> assertEquals(listOf(glanceId), ids); GameCalendarWidgetSupport() }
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
        val elements = root.all()
        composition.dispose()

        assertTrue(elements.any { (it as? EmittableText)?.text == "Hollow Star" })
        val click = elements.firstNotNullOf { e ->
            e.modifier.foldIn<StartActivityComponentAction?>(null) { found, m -> found ?: (m as? ActionModifier)?.action as? StartActivityComponentAction }
        }
        // The launcher entry is an activity-alias of MainActivity (the chosen app icon).
        val opened = context.packageManager.getActivityInfo(click.componentName, 0).let { it.targetActivity ?: it.name }
        assertEquals("cz.bramenex.prilazo.app.system.MainActivity", opened)
        // Glance puts each parameter into the started intent's extras under its key name.
        assertEquals(mapOf("gameId" to 7L), click.parameters.asMap().mapKeys { it.key.name })
    }
}
