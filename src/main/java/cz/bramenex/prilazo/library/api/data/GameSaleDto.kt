/*
 * Describes one sale: two prices, a start-to-end date span and a pricing model; id defaults to 0.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class GameSaleDto(
    val id: Long = 0,
    val sale_price: Double,
    val discounted_to: Double,
    val start: Date,
    val end: Date,
    val price_model: PriceModelDto
)
