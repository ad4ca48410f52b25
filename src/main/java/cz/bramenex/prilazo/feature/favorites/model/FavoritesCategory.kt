package cz.bramenex.prilazo.feature.favorites.model

/** A favourites category as the favourites screens pass it; null stands for "not a favourite". */
typealias FavoritesCategory = app.favorites.FavoriteAction?
