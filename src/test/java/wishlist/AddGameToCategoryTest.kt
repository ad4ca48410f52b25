/*
 * Adds two games to the wishlist through AddGameToCategory, resolved from the lifetime module, and
 * checks the stored id order in GamesRepository. Koin is loaded before each test and stopped after
 * it.
 */
package wishlist

import app.favorites.FavoriteAction
import app.games3.GameCategory
import app.storage.GamesRepository
import cz.bramenex.prilazo.app.di.lifetimeModule
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A game added to the wishlist goes to the front of its ids and its detail is stored. */
@RunWith(RobolectricTestRunner::class)
class AddGameToCategoryTest {
    @Before
    fun loadModule() = loadKoinModules(lifetimeModule)

    @After
    fun stopDi() = stopKoin()

    /**
     * Only the id, the title and the MainGame category carry values, and every other field is
     * null.
     */
    private fun game(id: Long, title: String) =
        Game(id, title, null, null, null, null, null, null, null, GameCategory.MainGame, null)

    @Test
    fun newestGameComesFirst() {
        val koin = GlobalContext.get()
        val addGame = koin.get<AddGameToCategory>()
        // addGame suspends, so runBlocking runs the two adds one after the other on the test
        // thread.
        runBlocking {
            addGame.addGame(GameCategoryParams(game(1L, "Zelda"), FavoriteAction.WISHLIST))
            addGame.addGame(GameCategoryParams(game(2L, "Metroid"), FavoriteAction.WISHLIST))
        }
        val repository = koin.get<GamesRepository>()
        // The later add comes first, giving 2 before 1.
        assertEquals(listOf(2L, 1L), repository.getFavoriteIdsForCategory(FavoriteAction.WISHLIST))
    }
}
