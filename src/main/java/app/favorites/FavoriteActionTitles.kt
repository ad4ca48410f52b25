package app.favorites

import cz.bramenex.prilazo.R

/** Title of the category on the favourites screens (the first commit's FavoriteAction.titleRes). */
val FavoriteAction.titleRes: Int
    get() = when (this) {
        FavoriteAction.UNKNOWN -> R.string.favorites_category_other
        FavoriteAction.WISHLIST -> R.string.favorites_category_wishlist
    }
