/*
 * Describes a game with two prices and a start-to-end Date window.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class FreeToPlayGameDto(
    val sale_price: Double,
    val discounted_to: Double,
    val start: Date,
    val end: Date,
    val game: GameDto
)
