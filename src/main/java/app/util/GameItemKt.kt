/*
 * Draws one game as a clickable row, with a fixed-height cover card on the left and, beside it,
 * the title, an optional sale-end note and a right-aligned price block. Card height comes from
 * GameCardConfigLocal and colors from AppColorsLocal, both read from the composition. When
 * showBottom is false, a loading indicator is emitted after the row. A small helper also wraps
 * values into Koin injection parameters.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.date.getShortRelativeDate
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import app.ui.compose2.CardInsets
import app.ui.compose2.GameCardConfigLocal
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import games.ui.GameCardContent
import org.koin.core.parameter.ParametersHolder

@Composable
fun GameItem(game: Game, onOpenGame: (Game) -> Unit, showTop: Boolean, showBottom: Boolean, extra: Long) {
    val textColor = AppColorsLocal.current.text
    val cardConfig = GameCardConfigLocal.current

    // The whole row is the click target. The first padding sets the base inset, and the second
    // adds a medium gap only on the sides flagged by showTop and showBottom.
    Row(
        modifier = Modifier
            .clickable{ onOpenGame(game) }
            .padding(horizontal = AppDimens.horizontal, vertical = AppDimens.small
            )
            .padding(
                top = if (showTop) AppDimens.medium else 0.dp,
                bottom = if (showBottom) AppDimens.medium else 0.dp,
            )
    ) {
        // Width follows from height through the 0.75 aspect ratio, so a card height of 200 dp
        // gives a card 150 dp wide.
        Card(
            modifier = Modifier
                .height(cardConfig.height.dp)
                .aspectRatio(0.75f),
            shape = CardInsets.PADDING_ALL,
            colors = CardDefaults.cardColors(AppColorsLocal.current.surface,
                AppColorsLocal.current.onSurface),
            content = {
                GameCardContent(game)
            }
        )
        Spacer(modifier = Modifier.width(AppDimens.large))
        // The text column is capped at the card height, so the weighted spacer below fills a
        // bounded space and pushes the price to the bottom of the card.
        Column(
            modifier = Modifier
                .heightIn(max = cardConfig.height.dp)
                .padding(vertical = AppDimens.medium)
        ) {
            Text(
                text = game.name,
                color = textColor,
                maxLines = 3,
                style = AppTypography.current.titleLarge.copy(fontSize = 20.sp, lineHeight = 24.sp),
            )
            // This runs only when the price has a sale. The sale end date is formatted as a short
            // relative date using the context's resources and inserted into the sale-finish
            // string.
            game.price?.sale?.let {
                val resources = LocalContext.current.resources
                val saleInfo = stringResource(
                    R.string.game_item_sale_finish_info,
                    game.price!!.sale!!.saleEnd.getShortRelativeDate(
                        resources
                    ),
                )
                Text(
                    text = saleInfo,
                    color = textColor.copy(alpha = 0.8f),
                    style = AppTypography.current.bodySmall,
                )
            }

            Spacer(modifier = Modifier.height(AppDimens.small))

            // This spacer takes all leftover height in the capped column, so the price row sits at
            // its bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            if (game.price != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(horizontalAlignment = Alignment.End) {
                        // A non-null sale price text marks a discount. Otherwise only the original
                        // price is shown, in bold.
                        val salePriceText = PriceFormatter.priceText(game.price)
                        if (salePriceText != null) {
                            // Discounted: struck-through original price above the sale price
                            val originalPriceText = PriceFormatter.originalPriceText(game.price)
                            Text(
                                text = originalPriceText,
                                color = textColor.copy(alpha = 0.5f),
                                style = AppTypography.current.bodyMedium.copy(
                                    textDecoration = TextDecoration.LineThrough
                                ),
                            )
                            Text(
                                text = salePriceText,
                                style = AppTypography.current.titleLarge.copy(fontWeight = FontWeight.Bold),
                            )
                        } else {
                            val priceText = PriceFormatter.originalPriceText(game.price)
                            Text(
                                text = priceText,
                                style = AppTypography.current.titleLarge.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                    }
                }
            }
        }
    }

    // This is emitted as a sibling of the row in the caller's layout, not inside it.
    if (!showBottom) {
        LoadingIndicator(color = textColor)
    }
}

/** Wraps the given values as injection parameters. */
fun parametersOf(vararg values: Any?): ParametersHolder {
    // The vararg array is copied into a new mutable list that the holder then holds.
    return ParametersHolder(values.toMutableList())
}
