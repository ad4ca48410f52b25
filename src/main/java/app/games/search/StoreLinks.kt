package app.games.search

/** The store-links view model keeps no screen state of its own. */
object ThemeScreenState

/** The eShop price list of the game detail (games.ui.priceList) runs on the store-links view model. */
typealias GameViewModel = ThemeState
