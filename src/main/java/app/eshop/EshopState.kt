/*
 * Keeps the eShop screen's loaded data and derives display flags and the formatted lowest price
 * from it. The derived vals sit in the class body, so equals and copy ignore them, and each copy
 * recomputes them from the five constructor fields.
 */
package app.eshop

import app.games3.EshopPrice
import app.games3.GameDetail
import app.prices.PriceHistory
import app.state.ViewState
import app.util.isWhole
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class EshopState(
    val isLoading: Boolean,
    val gameDetail: GameDetail?,
    val error: EshopError?,
    val priceHistory: PriceHistory?,
    val selectedEshopPrice: EshopPrice?,
) : ViewState {
    val hasMultipleCountries: Boolean = (gameDetail?.eshopPrices?.size ?: 0) > 1
    private val lowestPrice: Double? = priceHistory?.points?.minOfOrNull { it.value }
    val hasEshopPrice: Boolean = selectedEshopPrice?.sale != null
    /**
     * This uses exact Double equality: history points 24.99, 19.99 and 29.99 give a lowest of
     * 19.99, and only a selected sale price of exactly 19.99 sets this flag.
     */
    val isLowestPrice: Boolean = lowestPrice != null && lowestPrice == selectedEshopPrice?.sale?.price
    val formattedPrice: String? = priceHistory?.let { history ->
        lowestPrice?.let { lowest ->
            val decimals = if (lowest.toFloat().isWhole) 0 else 2
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                maximumFractionDigits = decimals
                // Currency.getInstance throws for a currency code it does not know.
                currency = Currency.getInstance(history.price.currencyCode)
            }.format(lowest.toFloat())
        }
    }
    val showProgress: Boolean = isLoading || priceHistory != null

    override fun toString(): String =
        "State(isLoading=" + isLoading + ", gameDetail=" + gameDetail + ", error=" + error + ", priceHistory=" + priceHistory +
            ", selectedEshopPrice=" + selectedEshopPrice + ")"
}
