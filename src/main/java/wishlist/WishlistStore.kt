package wishlist

/** Wishlist store MapHolder is built with; it only keeps it. */
interface WishlistStore
