package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.eshop.ui.formatPrice
import app.games3.EshopPrice
import app.ui.compose.AppTypography
import app.ui.compose2.AppDimens
import app.ui.compose2.CardInsets
import app.ui.compose2.GameCardConfigLocal
import cz.bramenex.prilazo.feature.games.model.Game
import games.ui.GameCardContent
import style.ItemSize
import java.text.DateFormat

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

/** How a games list draws its rows: the cover height, and the smaller one of compact rows. */
class ItemStyle(val coverHeight: Dp, val compactCoverHeight: Dp)

@Composable
fun rememberItemStyle(size: ItemSize): ItemStyle {
    val height = GameCardConfigLocal.current.height.dp
    return remember(size, height) { ItemStyle(height, height * 0.6f) }
}

/** A game in a list: its cover, name and release date; a tap opens it. */
@Composable
fun GameRow(game: Game, style: ItemStyle, compact: Boolean, onClick: (Game) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(game) }
            .padding(horizontal = AppDimens.horizontal, vertical = AppDimens.small)
    ) {
        Card(
            modifier = Modifier.height(if (compact) style.compactCoverHeight else style.coverHeight).aspectRatio(0.75f),
            shape = CardInsets.PADDING_ALL,
        ) {
            GameCardContent(game)
        }
        Spacer(Modifier.width(AppDimens.large))
        Column {
            Text(game.name, maxLines = 3, style = AppTypography.current.titleMedium)
            game.firstReleaseDate.date?.let { date ->
                Text(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date), style = AppTypography.current.bodySmall)
            }
        }
    }
}
