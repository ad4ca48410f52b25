/*
 * Reacts to preference edits whose key starts with a game-detail or favorites prefix by launching
 * RefreshCategoriesJob in the repository's scope; null keys are ignored.
 */
package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.launch

class PreferencesChangeListener(private val repository: GamesRepository) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == null) return
        if (key.startsWith("KEY_GAME_DETAIL_") ||
            key.startsWith("KEY_FAVORITES_") ) {
            repository.launch { RefreshCategoriesJob(repository).run() }
        }
    }
}
