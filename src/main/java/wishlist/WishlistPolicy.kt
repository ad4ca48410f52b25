package wishlist

import app.favorites.FavoriteAction

/** Which favourites category the FavoritesCategory route shows: the one the Favorites screen opened last. */
interface WishlistPolicy {
    var favoriteAction: FavoriteAction?
}
