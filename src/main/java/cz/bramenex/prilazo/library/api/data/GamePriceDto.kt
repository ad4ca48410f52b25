/*
 * Price of one game with its currency code; only current_sale may be null.
 */
package cz.bramenex.prilazo.library.api.data

data class GamePriceDto(
    val game_id: Long,
    val game_name: String,
    val currency_code: String,
    val price: Double,
    val current_sale: CurrentSaleDto?
)
