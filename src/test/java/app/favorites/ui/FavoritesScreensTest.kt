package app.favorites.ui

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.deeplink.Router
import app.events.ActionType
import app.favorites.FavoriteAction
import app.games3.GameCategory
import app.storage.GamesRepository
import app.ui.compose2.AppTheme
import cz.bramenex.prilazo.app.di.favoritesScreensModule
import cz.bramenex.prilazo.feature.games.model.Game
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites screens count the stored games per category; moving and removing change the store. */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreensTest {
    private val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not declare. */
    private val declareHostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(
                ActivityInfo().apply {
                    name = ComponentActivity::class.java.name
                    packageName = app.packageName
                }
            )
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    private lateinit var repository: GamesRepository

    private fun game(id: Long) = Game(id, "Game $id", null, null, null, null, null, null, null, GameCategory.MainGame, null)

    @Before
    fun storeFavourites() {
        loadKoinModules(favoritesScreensModule)
        repository = GlobalContext.get().get()
        listOf(1L, 2L, 3L).forEach { repository.saveGameDetail(game(it)) }
        repository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(1L, 2L))
        repository.setFavoriteIds(FavoriteAction.UNKNOWN, arrayListOf(3L))
    }

    @After
    fun stopDi() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun favoritesListsCategoriesWithCountsAndOpensOne() {
        compose.setContent { AppTheme { FavoritesRoute() } }
        compose.onNodeWithText("2 games").assertExists()
        compose.onNodeWithText("Other favourites").assertExists()
        compose.onNodeWithText("1 game").assertExists()
        compose.onNodeWithText("Wishlist").performClick()
        val route = runBlocking { withTimeout(5_000) { GlobalContext.get().get<Router>().requests.first() } }
        assertEquals(ActionType.FavoritesCategory, route)
    }

    @Test
    fun movingAndRemovingUpdateTheStore() {
        val vm = GlobalContext.get().get<FavoritesViewModel>()
        vm.onShowFavoriteBottomSheet(game(1L), FavoriteAction.WISHLIST)
        vm.onChangeFavoriteCategory(FavoriteAction.UNKNOWN)
        idle()
        assertEquals(listOf(2L), repository.getFavoriteIdsForCategory(FavoriteAction.WISHLIST))
        assertEquals(listOf(1L, 3L), repository.getFavoriteIdsForCategory(FavoriteAction.UNKNOWN))

        vm.onRemoveGame(game(2L))
        idle()
        assertEquals(emptyList<Long>(), repository.getFavoriteIdsForCategory(FavoriteAction.WISHLIST))
        assertEquals(listOf(1L, 3L), repository.getFavoriteIdsForCategory(FavoriteAction.UNKNOWN))
    }
}
