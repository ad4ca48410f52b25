/*
 * Favourites-package name for the app's favourite category type.
 */
package favorites

typealias FavoriteAction = app.favorites.FavoriteAction
