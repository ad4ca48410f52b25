package app.util

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.deeplink.Router
import app.events.ActionType
import app.favorites.FavoriteAction
import app.games.GameRepository
import app.games3.GameCategory
import app.ui.compose2.AppTheme
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.awaitMain
import state2.FlowHolder
import state2.ScreenViewModel
import state2.onChangeFavoriteCategory
import state2.onShowFavoriteBottomSheet

/** The first commit's Favorites screen (ScreenViewModel) and its category (FlowHolder) over the stored favourites. */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {
    private val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not declare. */
    private val declareHostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = ComponentActivity::class.java.name
                packageName = app.packageName
            })
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(declareHostActivity).around(compose)

    private lateinit var store: GameRepository

    private fun game(id: Long) = Game(id, "Game $id", null, null, null, null, null, null, null, GameCategory.MainGame, null)

    @Before
    fun storeFavourites() {
        store = GlobalContext.get().get()
        listOf(1L, 2L, 3L).forEach { store.gamesRepository.saveGameDetail(game(it)) }
        store.gamesRepository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(1L, 2L))
        store.gamesRepository.setFavoriteIds(FavoriteAction.UNKNOWN, arrayListOf(3L))
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun favoritesListsCategoriesWithCountsAndOpensOne() {
        compose.setContent { AppTheme { GamesScreen() } }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("2 games").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1 game").assertExists()
        compose.onAllNodesWithText("Other favourites").onFirst().assertExists()
        compose.onAllNodesWithText("Wishlist").onFirst().performClick()
        val route = runBlocking { withTimeout(5_000) { GlobalContext.get().get<Router>().requests.first() } }
        assertEquals(ActionType.FavoritesCategory, route)
        assertEquals(FavoriteAction.WISHLIST, store.favoriteAction)
    }

    @Test
    fun movingAndRemovingUpdateTheFavoritesAndTheOpenCategory() {
        store.favoriteAction = FavoriteAction.WISHLIST
        val favorites = GlobalContext.get().get<ScreenViewModel>()
        val category = GlobalContext.get().get<FlowHolder>()
        fun counts() = favorites.state.categories.mapValues { (_, games) -> games.map { it.id } }
        fun shown() = category.state.games.map { it.id }
        awaitMain { shown() == listOf(1L, 2L) }

        favorites.onShowFavoriteBottomSheet(1L, FavoriteAction.WISHLIST)
        favorites.onChangeFavoriteCategory(FavoriteAction.UNKNOWN)
        awaitMain { shown() == listOf(2L) && counts()[FavoriteAction.UNKNOWN] == listOf(1L, 3L) }
        assertEquals(mapOf(FavoriteAction.UNKNOWN to listOf(1L, 3L), FavoriteAction.WISHLIST to listOf(2L)), counts())

        favorites.onShowFavoriteBottomSheet(2L, FavoriteAction.WISHLIST)
        favorites.onChangeFavoriteCategory(null)
        awaitMain { shown().isEmpty() && counts()[FavoriteAction.WISHLIST]?.isEmpty() == true }
        assertEquals(mapOf(FavoriteAction.UNKNOWN to listOf(1L, 3L), FavoriteAction.WISHLIST to emptyList<Long>()), counts())
    }
}
