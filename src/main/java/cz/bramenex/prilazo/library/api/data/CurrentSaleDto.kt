/*
 * Holds a sale id, three Double price fields, and start and end Dates.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

data class CurrentSaleDto(
    val id: Long,
    val sale_price: Double,
    val original_price: Double,
    val discounted_to: Double,
    val start: Date,
    val end: Date
)
