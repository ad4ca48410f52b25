package wishlist

/** Wishlist preferences handed to the game detail view model. */
class Preferences
