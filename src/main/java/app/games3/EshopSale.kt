/*
 * Describes one sale: its id, sale price, percentage off and date window.
 */
package app.games3

import java.util.Date

data class EshopSale(
    val id: Long,
    val price: Double,
    val salePercentage: Double,
    val saleStart: Date,
    val saleEnd: Date
)
