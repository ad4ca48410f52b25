/*
 * Holds a game's price with its currency code and store link.
 */
package cz.bramenex.prilazo.library.api.data

data class PriceModelDto(
    val price: Double,
    val currency_code: String,
    val store_link: String,
    val game: GameDto
)
