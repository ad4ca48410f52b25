/*
 * Persists a map from game id to gallery section name as one Gson JSON string in private shared
 * preferences. Saving loads the whole map, puts one entry and writes the whole map back.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AnalyticsTracker
import com.google.gson.reflect.TypeToken
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import com.google.gson.Gson

/**
 * Reads the gallery section names stored in shared preferences.
 */
class GallerySectionStore internal constructor(
    context: Context,
    private val gson: Gson,
) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("PrilaZo.GalleryPreferences", Context.MODE_PRIVATE)

    fun loadSectionNames(): HashMap<String, GallerySectionName.Game> {
        val json = preferences.getString("KEY_GALLERY_SECTION_NAMES", null)
            ?: return hashMapOf()

        // Entries with a null name are dropped; malformed JSON or a stored JSON null is reported
        // to AnalyticsTracker and gives an empty map.
        return runCatching {
            val type = object : TypeToken<HashMap<String, GallerySectionName.Game>>() {}.type
            @Suppress("UNCHECKED_CAST")
            (gson.fromJson(json, TypeToken.get(type)) as HashMap<String, GallerySectionName.Game>?)!!
                .filter { it.value.name != null }
                .let { HashMap(it) }
        }.getOrElse {
            AnalyticsTracker.recordException(it)
            hashMapOf()
        }
    }

    /** Stores the name of the section of the given game id, keeping the other names. */
    fun saveSectionName(gameId: String, name: GallerySectionName.Game) {
        // Putting an existing id replaces its name; entries the load dropped are gone after this
        // write.
        val names = loadSectionNames().apply { put(gameId, name) }
        preferences.edit().putString("KEY_GALLERY_SECTION_NAMES", gson.toJson(names)).apply()
    }
}
