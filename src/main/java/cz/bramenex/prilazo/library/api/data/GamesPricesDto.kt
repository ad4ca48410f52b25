/*
 * Wraps a list of game prices in a single object.
 */
package cz.bramenex.prilazo.library.api.data

data class GamesPricesDto(
    val prices: List<GamePriceDto>
)
