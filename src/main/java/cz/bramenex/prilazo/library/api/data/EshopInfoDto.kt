/*
 * Holds a store entry's nsuid, price, currency and link; the sale, demo flag and name suffix may
 * be null.
 */
package cz.bramenex.prilazo.library.api.data

data class EshopInfoDto(
    val nsuid: String,
    val price: Double,
    val currency: String,
    val store_link: String                  ,
    val sale: EshopSaleDto?,
    val is_demo_available: Boolean?,
    val name_suffix: String?
)
