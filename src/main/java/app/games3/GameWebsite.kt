/*
 * Pairs a website URL with its WebsiteType category for a game.
 */
package app.games3

data class GameWebsite(
    val category: WebsiteType,
    val url: String
)
