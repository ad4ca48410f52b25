package app.util

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.eshop.ui.formatPrice
import app.games3.EshopPrice
import cz.bramenex.prilazo.feature.games.model.Game
import games.ui.GameCardVariant
import style.ItemSize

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

/** How a games list draws its rows: its item size (GameCard sizes the cover itself). */
class ItemStyle(val size: ItemSize)

@Composable
fun rememberItemStyle(size: ItemSize): ItemStyle = remember(size) { ItemStyle(size) }

/** A game in a list: the list row GameCard, the smaller cover for compact rows; a tap opens it. */
@Composable
fun GameRow(game: Game, style: ItemStyle, compact: Boolean, onClick: (Game) -> Unit) =
    GameCard(game, onClick, false, false, Modifier, if (compact) GameCardVariant.Tiny else GameCardVariant.Medium)
