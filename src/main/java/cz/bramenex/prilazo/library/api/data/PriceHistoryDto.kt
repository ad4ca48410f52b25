/*
 * Pairs one price model with a list of sales, each sale holding prices and a start and end Date.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class PriceHistoryDto(
    val price_model: PriceModelDto,
    val sales: List<SaleDto>
) {
    /**
     * Unlike the top-level PriceModelDto, this nested one carries no game.
     */
    data class PriceModelDto(
        val price: Double,
        val currency_code: String,
        val store_link: String
    )

    data class SaleDto(
        val id: Long,
        val sale_price: Double,
        val original_price: Double?,
        val discounted_to: Double,
        val start: Date,
        val end: Date
    )
}
