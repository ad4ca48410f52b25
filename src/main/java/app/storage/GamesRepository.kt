/*
 * Keeps favorite ids per FavoriteAction category, recent searches, sort order, update timestamps
 * and Gson-serialized game details in one private SharedPreferences file, storing id lists as
 * ;-separated strings. Construction first migrates older favorite storage to version 3. Favorite
 * changes are published by launching RefreshCategoriesJob in the repository's own IO scope, which
 * emits every category's ids to categoryStates.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.favorites.FavoriteAction
import app.games3.GameCategory
import app.games3.SortOption
import app.ui.CategoryKeys
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext

class GamesRepository(context: Context) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and later refreshes.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob()

    val preferences: SharedPreferences =
        context.getSharedPreferences("PrilaZo.GamesPreferences", Context.MODE_PRIVATE)

    val preferenceListener = PreferencesChangeListener(this)
    /**
     * No replay: a collector that subscribes late sees only later category maps.
     */
    val categoryStates = MutableSharedFlow<Map<FavoriteAction, List<Long>>>()
    val favoritesFlow = FavoritesFlowBuilder(this, categoryStates.asSharedFlow())
    val recentSearchesState = MutableStateFlow<List<Long>>(emptyList())
    val recentSearchesFlow = RecentSearchesFlowBuilder(this, recentSearchesState.asStateFlow())

    init {
        // Migrates stored favorites to storage version 3
        val previousVersion = preferences.getInt("KEY_VERSION", 3)
        if (previousVersion < 2) {
            preferences.getStringSet("KEY_FAVOURITE_GAMES", null)?.let { ids ->
                preferences.edit {
                    putString(
                        "KEY_FAVOURITE_GAMES_V2",
                        ids.joinToString(";")
                    )
                    remove("KEY_FAVOURITE_GAMES")
                }
            }
        }
        // Runs after the first step, so it picks up the V2 string just written.
        if (previousVersion < 3) {
            preferences.getString("KEY_FAVOURITE_GAMES_V2", null)?.let { ids ->
                preferences.edit {
                    putString(CategoryKeys.keyFor(FavoriteAction.UNKNOWN), ids)
                    remove("KEY_FAVOURITE_GAMES_V2")
                }
            }
        }
        // Any older stored version is stamped 3 so the migration runs once.
        if (previousVersion != 3) {
            preferences.edit { putInt("KEY_VERSION", 3) }
        }
    }

    /** When GamesUpdateWorker last synced the wishlist prices, in epoch milliseconds; 0 if never. */
    var updateGamesTimestamp: Long
        get() = preferences.getLong("KEY_UPDATE_GAMES_TIMESTAMP", 0L)
        set(value) = preferences.edit { putLong("KEY_UPDATE_GAMES_TIMESTAMP", value) }

    /** When GamesUpdateWorker last refreshed the widgets, in epoch milliseconds; 0 if never. */
    var updateWidgetTimestamp: Long
        get() = preferences.getLong("KEY_UPDATE_WIDGET_TIMESTAMP", 0L)
        set(value) = preferences.edit { putLong("KEY_UPDATE_WIDGET_TIMESTAMP", value) }

    /**
     * Returns the stored sort order for deal collections, defaulting to [SortOption.NEWEST].
     */
    fun getSortOrder(): SortOption {
        val sortBy = preferences.getString("KEY_DEALS_SORT_BY", null)
        // A missing or unrecognized stored name falls back to NEWEST.
        return SortOption.entries.firstOrNull { it.name == sortBy }
            ?: SortOption.NEWEST
    }

    fun getFavoriteIdsForCategory(category: FavoriteAction): List<Long> {
        val key = CategoryKeys.keyFor(category)
        val ids = preferences.getString(key, null) ?: return emptyList()
        // Tokens that are not valid longs are dropped, e.g. 3;x;9 gives [3, 9].
        return ids.split(";")
            .mapNotNull { it.toLongOrNull() }
    }

    fun setFavoriteIds(category: FavoriteAction, favorites: ArrayList<Long>) {
        preferences.edit {
            val key = CategoryKeys.keyFor(category)
            putString(key, favorites.joinToString(";"))
        }
        // Emission happens later on the IO scope, not before this method returns.
        refreshCategoryStates()
    }

    fun saveGameDetail(game: Game) {
        val json = Gson().toJson(game)
        preferences.edit {
            putString("KEY_GAME_DETAIL_" + game.id, json)
        }
    }

    fun getGameDetail(id: Long): Game? {
        val json = preferences.getString(
            "KEY_GAME_DETAIL_$id",
            null
        ) ?: return null
        // Unparsable JSON yields null; a null category is replaced with GameCategory.Unknown.
        return runCatching {
            Gson().fromJson(json, Game::class.java) as Game?
        }.getOrNull()?.let { data ->
            runCatching {
                val category = data.category ?: GameCategory.Unknown

                data.copy(category = category).also {
                    // Computing the hash reads the copied properties; if that throws, runCatching
                    // turns the result into null instead of returning the copy.
                    it.hashCode()
                }
            }.getOrNull()
        }
    }

    /**
     * Returns the stored recently searched game ids.
     */
    fun getRecentSearches(): List<Long> {
        // Uses the same ;-separated format as favorites; unparsable tokens are skipped.
        return preferences.getString("KEY_RECENT_SEARCHED_GAMES", null)
            ?.split(";")
            ?.mapNotNull { it.toLongOrNull() }
            ?: emptyList()
    }

    /** Returns a deduplicated set of favorite game ids across all category keys. */
    fun getAllFavoriteIds(): Set<Long> {
        // An id favorited under two categories is returned once.
        return FavoriteAction.entries
            .flatMap { getFavoriteIdsForCategory(it) }
            .toSet()
    }

    /**
     * Emits the current favorite ids of every category to [categoryStates].
     */
    fun refreshCategoryStates() {
        launch {
            RefreshCategoriesJob(this@GamesRepository).run()
        }
    }
}
