package app.games3

import kotlin.math.roundToInt

/**
 * price is always present; sale, nsuid and name may be null.
 */
data class EshopPrice(
    val nsuid: String?,
    val price: Double,
    val currencyCode: String,
    val storeUrl: String,
    val sale: EshopSale?,
    val isDemoAvailable: Boolean,
    val name: String?,
) {
    /** The sale's discount as the price list shows it ("-40%"); null without a sale. */
    val saleText: String?
        get() = sale?.let { "-${it.salePercentage.roundToInt()}%" }
}
