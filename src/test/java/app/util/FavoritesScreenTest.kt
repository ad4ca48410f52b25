/*
 * Starts the program over the catalog backend with three stored games: 1 and 2 in WISHLIST, and 3
 * in UNKNOWN. The Favorites screen is then checked in two ways. The UI test reaches Favorites from
 * a banner on the games tab, reads the per-category counts and opens Wishlist. The other test
 * moves and removes favourites through the ScreenViewModel's sheet and category handlers. It waits
 * with awaitMain until the ScreenViewModel's and FlowHolder's states follow the stored lists.
 */
package app.util

import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.favorites.FavoriteAction
import app.games.GameRepository
import app.games3.GameCategory
import app.onboarding.OnboardingFlag
import cz.bramenex.prilazo.Host
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.system.MainActivity
import cz.bramenex.prilazo.feature.games.model.Game
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.catalog.CatalogBackend
import state.awaitMain
import state2.FlowHolder
import state2.ScreenViewModel
import state2.onChangeFavoriteCategory
import state2.onShowFavoriteBottomSheet
import java.io.File

/** The first commit's Favorites screen (ScreenViewModel) and its category (FlowHolder) over the stored favourites. */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: CatalogBackend
    private lateinit var store: GameRepository

    /**
     * Only the id, the name "Game <id>" and the MainGame category are set; every other field is
     * null.
     */
    private fun game(id: Long) = Game(id, "Game $id", null, null, null, null, null, null, null, GameCategory.MainGame, null)

    @Before
    fun storeFavourites() {
        backend = CatalogBackend(File("stubs/standin/catalog/catalog.json")).start()
        System.setProperty(API_URL_PROPERTY, backend.url)
        Host.startProviders()
        GlobalContext.get().get<OnboardingFlag>().complete()
        store = GlobalContext.get().get()
        // Each id gets a stored detail, so the favourite lists resolve to named games such as
        // "Game 2".
        listOf(1L, 2L, 3L).forEach { store.gamesRepository.saveGameDetail(game(it)) }
        // Resulting layout: WISHLIST [1, 2] and UNKNOWN [3]. The "2 games" and "1 game" counts and
        // the moves below follow from it.
        store.gamesRepository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(1L, 2L))
        store.gamesRepository.setFavoriteIds(FavoriteAction.UNKNOWN, arrayListOf(3L))
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        backend.stop()
    }

    private fun waitForText(text: String) = compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun gamesTabBannerOpensFavoritesWithCategoryCountsAndACategory() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setAction(Intent.ACTION_MAIN)
        ActivityScenario.launch<MainActivity>(intent).use {
            // The screen is ready once a scrollable node exists; the first one is scrolled until
            // the banner text is reached, because it may start off screen.
            compose.waitUntil(5_000) { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Favourite games"))
            compose.onNodeWithText("Favourite games").performClick()
            // "2 games" is the WISHLIST count and "1 game" the UNKNOWN count, both from the lists
            // stored in setUp.
            waitForText("2 games")
            compose.onNodeWithText("1 game").assertExists()
            // onFirst is needed because "Wishlist" can match more than one node. The opened
            // category shows Game 2 but not Game 3, which is in UNKNOWN.
            compose.onAllNodesWithText("Wishlist").onFirst().performClick()
            waitForText("Game 2")
            compose.onNodeWithText("Game 3").assertDoesNotExist()
        }
    }

    @Test
    fun movingAndRemovingUpdateTheFavoritesAndTheOpenCategory() {
        // Sets the category the FlowHolder follows; the first awaitMain below expects the
        // FlowHolder to show the WISHLIST ids [1, 2].
        store.favoriteAction = FavoriteAction.WISHLIST
        val favorites = GlobalContext.get().get<ScreenViewModel>()
        val category = GlobalContext.get().get<FlowHolder>()
        // counts maps every category to its game ids; shown lists the ids of the open category.
        fun counts() = favorites.state.categories.mapValues { (_, games) -> games.map { it.id } }
        fun shown() = category.state.games.map { it.id }
        // Waits for the stored lists to load before anything is changed.
        awaitMain { shown() == listOf(1L, 2L) }

        // The sheet is opened for game 1 before the category change, so the change applies to that
        // game. Moving 1 to UNKNOWN gives UNKNOWN [1, 3], WISHLIST [2] and an open category of
        // [2].
        favorites.onShowFavoriteBottomSheet(1L, FavoriteAction.WISHLIST)
        favorites.onChangeFavoriteCategory(FavoriteAction.UNKNOWN)
        awaitMain { shown() == listOf(2L) && counts()[FavoriteAction.UNKNOWN] == listOf(1L, 3L) }
        assertEquals(mapOf(FavoriteAction.UNKNOWN to listOf(1L, 3L), FavoriteAction.WISHLIST to listOf(2L)), counts())

        favorites.onShowFavoriteBottomSheet(2L, FavoriteAction.WISHLIST)
        // A null category removes game 2 from favourites. WISHLIST becomes empty but stays as a
        // key in the map, and UNKNOWN remains [1, 3].
        favorites.onChangeFavoriteCategory(null)
        awaitMain { shown().isEmpty() && counts()[FavoriteAction.WISHLIST]?.isEmpty() == true }
        assertEquals(mapOf(FavoriteAction.UNKNOWN to listOf(1L, 3L), FavoriteAction.WISHLIST to emptyList<Long>()), counts())
    }
}
