package app.ui

import app.favorites.FavoriteAction

/** Preference keys of the favourites categories; PreferencesChangeListener watches this prefix. */
object CategoryKeys {
    fun keyFor(category: FavoriteAction): String = "KEY_FAVORITES_" + category.name
}
