/*
 * Packs optional analytics arguments into one Android Bundle at construction time, each non-null
 * argument becoming one entry under its fixed key, and toBundle hands back that same Bundle.
 */
package cz.bramenex.prilazo.library.analytics.model

import android.os.Bundle

class AnalyticsParams(
    count: Int? = null,
    theme: String? = null,
    icon: String? = null,
    message: String? = null,
    category: String? = null,
    country: String? = null,
    name: String? = null,
    gameId: Long? = null,
) {
    private val bundle = Bundle()

    init {
        put(bundle, COUNT, count)
        put(bundle, THEME, theme)
        put(bundle, ICON, icon)
        put(bundle, MESSAGE, message)
        put(bundle, CATEGORY, category)
        put(bundle, COUNTRY, country)
        put(bundle, NAME, name)
        put(bundle, GAME_ID, gameId)
    }

    private fun put(bundle: Bundle, key: String, value: Any?) {
        // A null value matches no branch, so an omitted argument leaves no key in the bundle, and
        // any type other than Int, String or Long would also be dropped.
        when (value) {
            is Int -> bundle.putInt(key, value)
            is String -> bundle.putString(key, value)
            is Long -> bundle.putLong(key, value)
        }
    }

    /**
     * Returns the internal instance, so a caller's changes show in later calls.
     */
    fun toBundle(): Bundle = bundle

    companion object {
        private const val THEME = "theme"
        private const val COUNT = "count"
        private const val ICON = "icon"
        private const val MESSAGE = "message"
        private const val CATEGORY = "category"
        private const val COUNTRY = "country"
        private const val NAME = "name"
        private const val GAME_ID = "gameId"
    }
}
