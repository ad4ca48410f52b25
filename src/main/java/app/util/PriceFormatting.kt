package app.util

import app.eshop.ui.formatPrice
import app.games3.EshopPrice

/** An eShop price's amounts in its country's currency. */
object PriceFormatting {
    fun regularPrice(price: EshopPrice): String = formatPrice(price.price, price.currencyCode)

    /** The sale price, or null without a sale. */
    fun discountedPrice(price: EshopPrice): String? = price.sale?.let { formatPrice(it.price, price.currencyCode) }
}
