/*
 * For each game, starts a child coroutine that caches its cover, then writes its release time and
 * a favorite flag under keys suffixed with the game id, all into one shared preferences store.
 */
package app.widget

import android.content.Context
import cz.bramenex.prilazo.feature.games.model.Game
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

class FavoriteCacheCoroutine(
    val games: ArrayList<Game>,
    val store: MutablePreferences,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (game in games) {
            // launch does not wait, so cover caching for each game runs alongside the rest of the
            // loop and may write its path after invoke returns.
            scope.launch(block = CoverCacheCoroutine(store, game, context))
            val key = longPreferencesKey("release_date_${game.id}")
            val date = game.firstReleaseDate?.date
            // A game with no release date is stored as 0.
            store[key] = date?.time ?: 0L
            store[booleanPreferencesKey("is_favorite_${game.id}")] = true
        }
    }
}
