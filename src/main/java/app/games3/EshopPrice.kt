package app.games3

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
)
