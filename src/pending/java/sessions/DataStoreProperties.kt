/*
 * Declares a Context extension giving one process-wide preferences DataStore named "sessions". Its
 * corrupt file is replaced using CorruptionHandler's result.
 */
package sessions

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore by preferencesDataStore(
    name = "sessions",
    corruptionHandler = ReplaceFileCorruptionHandler(CorruptionHandler)
)
