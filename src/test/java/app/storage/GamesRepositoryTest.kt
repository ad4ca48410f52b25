/*
 * Builds GamesRepository on the Robolectric application context and checks the storage it keeps in
 * preferences. Favourites for each FavoriteAction survive a new instance. Favourites stored under
 * version 1 land in UNKNOWN once an instance is created. Recent searches and saved game details
 * are read back.
 */
package app.storage

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.favorites.FavoriteAction
import app.games3.GameCategory
import cz.bramenex.prilazo.feature.games.model.Game
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamesRepositoryTest {
    @After
    fun stopDi() = stopKoin()

    /**
     * Robolectric resets preferences between tests, so each test starts from empty storage.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun favouritesOfACategoryAreStoredAndReadBack() {
        val repository = GamesRepository(context)
        repository.setFavoriteIds(FavoriteAction.WISHLIST, arrayListOf(5L, 9L))

        // A second instance over the same context shows the ids were written to preferences, not
        // only held in memory.
        val reopened = GamesRepository(context)
        assertEquals(listOf(5L, 9L), reopened.getFavoriteIdsForCategory(FavoriteAction.WISHLIST))
        // A category that was never written reads as an empty list, not null.
        assertEquals(emptyList<Long>(), reopened.getFavoriteIdsForCategory(FavoriteAction.UNKNOWN))
    }

    @Test
    fun oldFavouritesMoveToTheUnknownCategory() {
        // These preferences are written by hand before any repository exists. commit() writes
        // synchronously, so the constructor already sees the version-1 data.
        context.getSharedPreferences("PrilaZo.GamesPreferences", Context.MODE_PRIVATE).edit()
            .putInt("KEY_VERSION", 1)
            .putStringSet("KEY_FAVOURITE_GAMES", setOf("7"))
            .commit()

        val repository = GamesRepository(context)
        // The string id "7" from the old set comes back as the Long 7 under UNKNOWN.
        assertEquals(listOf(7L), repository.getFavoriteIdsForCategory(FavoriteAction.UNKNOWN))
    }

    @Test
    fun recentSearchAndItsGameDetailAreReadBack() {
        val repository = GamesRepository(context)
        val game = Game(42L, "Zelda", null, null, null, null, null, null, null, GameCategory.Unknown, null)
        repository.saveGameDetail(game)
        // The stored value mixes ids with an entry that is not a number; the expected result of 42
        // then 3 shows that entry is skipped and the order kept.
        repository.preferences.edit().putString("KEY_RECENT_SEARCHED_GAMES", "42;x;3").commit()

        assertEquals(listOf(42L, 3L), repository.getRecentSearches())
        assertEquals("Zelda", repository.getGameDetail(42L)?.name)
    }
}
