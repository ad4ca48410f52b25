/*
 * Tests the game detail view model against a local HTTP server that answers only the detail
 * request for game 7 and returns 404 for everything else. Before each test the server starts, the
 * API URL property is pointed at it, and the games, detail and favourites bindings are loaded into
 * Koin. tearDown undoes all three in reverse. The view model is resolved through Koin with id 7.
 * Its state changes are observed with awaitMain, which runs the main looper until a condition
 * holds.
 */
package game.detail

import app.favorites.FavoriteAction
import app.games.GameRepository
import app.storage.GamesRepository
import cz.bramenex.prilazo.app.di.API_URL_PROPERTY
import cz.bramenex.prilazo.app.di.detailModule
import cz.bramenex.prilazo.app.di.gamesModule
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import state.awaitMain
import wishlist.CountGames
import wishlist.GameStore
import wishlist.HasEnoughGames

@RunWith(RobolectricTestRunner::class)
class GameDetailViewModelTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The dispatcher routes by path, so the detail can be served in any order and as often as
        // asked. Every optional field in the JSON is null, so only the name, id, summary and share
        // URL carry values.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/api/games/detail/7") -> MockResponse().setBody(
                    """{"name":"Zelda","game_id":7,"summary":"Adventure","cover_url":null,"version_title":null,
                       "share_url":"https://share/7","details":null,"screenshots":null,"videos":null,"eshop":null,
                       "open_critic":null,"main_game":null,"bundled_games":null,"bundled_in":null,"dlcs":null,
                       "release_dates":null,"multiplayer_info":null}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The base URL ends in /api/, so the view model's request for game 7 arrives as
        // /api/games/detail/7, the path the dispatcher matches.
        System.setProperty(API_URL_PROPERTY, server.url("/api/").toString())
        // The favourites use cases as the view model needs them.
        loadKoinModules(listOf(gamesModule, detailModule, module {
            // One GameRepository singleton is also bound as GameStore, so the count and limit use
            // cases below get the same instance.
            single { GameRepository(get()) } bind GameStore::class
            factory { CountGames(get()) }
            factory { HasEnoughGames(get()) }
        }))
    }

    @After
    fun tearDown() {
        // stopKoin clears the global container, so the next test's loadKoinModules starts from an
        // empty one.
        stopKoin()
        System.clearProperty(API_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Passes 7L as the view model's parameter, the only id the server answers for.
     */
    private fun viewModel() = get<GameDetailViewModel>(GameDetailViewModel::class.java, null) { parametersOf(7L) }

    @Test
    fun detailLoadsServedGame() {
        val vm = viewModel()
        // Waits for the name and for the end of loading together, so the loading flag is checked
        // only after the served detail has arrived.
        awaitMain { vm.state.gameDetail?.name == "Zelda" && !vm.state.isLoading }
        assertEquals("Adventure", vm.state.gameDetail?.summary)
        assertEquals(false, vm.state.isSubscriptionActive)
    }

    @Test
    fun favouriteBeyondFreeLimitAsksForSubscription() {
        val games = get<GamesRepository>(GamesRepository::class.java)
        // Ten wishlist ids, 100 through 109, are stored before the view model is created; the test
        // expects this count to be past the free limit.
        games.setFavoriteIds(FavoriteAction.WISHLIST, ArrayList((100L..109L).toList()))
        val vm = viewModel()
        // The subscription flag must be false rather than still null before the limit check runs,
        // so the wait names it explicitly.
        awaitMain { vm.state.gameDetail != null && vm.state.isSubscriptionActive == false }

        vm.launch { vm.showLimitOrFavoritesDialog() }
        awaitMain { vm.state.showSubscriptionDialog }
        assertTrue(vm.state.showSubscriptionDialog)
        assertFalse(vm.state.showFavoritesBottomSheet)

        // Below the limit the favourites sheet opens, and the toggle stores the game.
        games.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(100L))
        // Clears the dialog flag by hand, so the second round's outcome can be seen on its own.
        vm.state = vm.state.copy(showSubscriptionDialog = false)
        // Both calls run in one launch, so the toggle comes after the sheet opens. The expected
        // list puts 7 before 100, so the new id goes first.
        vm.launch { vm.showLimitOrFavoritesDialog(); vm.toggleFavorite(FavoriteAction.WISHLIST) }
        awaitMain { vm.state.favoriteCategory == FavoriteAction.WISHLIST }
        assertTrue(vm.state.showFavoritesBottomSheet)
        assertEquals(listOf(7L, 100L), games.getFavoriteIdsForCategory(FavoriteAction.WISHLIST))
    }
}
