package app.favorites

/**
 * A favourites category. The enum name is part of the stored preference key (see
 * app.ui.CategoryKeys), so renaming a constant loses its stored ids.
 */
enum class FavoriteAction {
    UNKNOWN,
    WISHLIST,
}
