package app.events

import cz.bramenex.prilazo.feature.games.model.Game

/** A wishlist game whose sale changed in the last price sync. */
data class GameUpdatedEvent(val game: Game)

/** A plain text message about a background sync. */
data class MessageEvent(val message: String)
