/*
 * Holds a sale's id, price and discounted_to value, with its start and end Dates.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class EshopSaleDto(
    val id: Long,
    val price: Double,
    val discounted_to: Double,
    val start: Date,
    val end: Date
)
