package app.util

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.eshop.ui.formatPrice
import app.games3.EshopPrice

/** The price texts of a game row, in the price's currency. */
object PriceFormatter {
    /** The sale price; null when the game is not on sale. */
    fun priceText(price: EshopPrice): String? = price.sale?.let { formatPrice(it.price, price.currencyCode) }

    /** The regular price. */
    fun originalPriceText(price: EshopPrice): String = formatPrice(price.price, price.currencyCode)
}

/** The thin line between two rows of a games list. */
@Composable
fun LoadingIndicator(color: Color) {
    HorizontalDivider(color = color.copy(alpha = 0.12f))
}
