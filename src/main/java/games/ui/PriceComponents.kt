/*
 * Builds the price card for a game. priceList chooses the click handlers, and priceSection lays
 * out a bordered card with one priceItem row per price, each followed by a divider, then a last
 * tappable row from errorState. Each priceItem shows a label, an optional sale text and sale-end
 * line, and a colored badge from priceRow. Every click is passed upward as a callback, so none of
 * these composables keeps state of its own.
 */
package games.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import app.date.RelativeDates
import app.games.search.GameViewModel
import app.games3.EshopPrice
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.AppTypographyLocal
import app.ui.compose2.PreviewModeLocal
import app.ui.compose2.isDarkTheme
import app.util.PriceFormatting
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel

// Shape of the price badge: the card corner radius reduced by the inner inset, never negative.
val sectionSpacing = RoundedCornerShape((AppDimens.cornerRadius - AppDimens.innerInset).coerceAtLeast(0.dp))

/**
 * A tap anywhere on the row passes the whole item to onClick, and priceSection turns that into a
 * call with the item's storeUrl.
 */
@Composable
fun priceItem(
    item: EshopPrice,
    onClick: (EshopPrice) -> Unit
) {
    // The start inset is the larger of contentPadding and cornerRadius, so it is never smaller
    // than the card's corner radius; for example, with 16dp padding and a 20dp radius the start is
    // 20dp while the other sides stay 16dp.
    Row(
        modifier = Modifier
            .clickable { onClick(item) }
            .padding(
                start = max(AppDimens.contentPadding, AppDimens.cornerRadius),
                top = AppDimens.contentPadding,
                end = AppDimens.contentPadding,
                bottom = AppDimens.contentPadding
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(2131231096),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = PriceColors.regularBackground
        )
        Spacer(modifier = Modifier.width(AppDimens.contentPadding))
        // Weight 1f gives this column all the width left after the icon, spacer and badge, so long
        // texts wrap here instead of squeezing the badge.
        Column(modifier = Modifier.weight(1f)) {
            val saleText = item.saleText
            // With no sale text the label alone uses the bold title style; otherwise the same
            // label drops to a faded small caption and the sale text takes the title style under
            // it.
            if (saleText == null) {
                Text(
                    text = stringResource(2131886555),
                    color = AppColorsLocal.current.onSurface,
                    style = AppTypographyLocal.current.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            } else {
                Text(
                    text = stringResource(2131886555),
                    color = AppColorsLocal.current.onSurface.copy(alpha = 0.6f),
                    style = AppTypographyLocal.current.labelSmall
                )
                Text(
                    text = saleText,
                    color = AppColorsLocal.current.onSurface,
                    style = AppTypographyLocal.current.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            val sale = item.sale
            // The end line appears only for items with a sale, and its saleEnd date is formatted
            // by RelativeDates with the context resources before it is inserted into the string
            // resource.
            if (sale != null) {
                val resources = LocalContext.current.resources
                Text(
                    text = stringResource(2131886285, RelativeDates.format(sale.saleEnd, resources)),
                    color = AppColorsLocal.current.onSurface.copy(alpha = 0.8f),
                    style = AppTypographyLocal.current.bodySmall
                )
            }
        }
        // Sizes this wrapper to the minimum intrinsic height of the badge it holds.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            priceRow(item)
        }
    }
}

/**
 * The badge colors follow saleText, while the crossed-out regular price follows discountedPrice;
 * the two checks are separate, so each can apply without the other.
 */
@Composable
fun priceRow(item: EshopPrice) {
    val contentColor: Color
    val backgroundColor: Color
    if (item.saleText == null) {
        contentColor = PriceColors.regularContent
        backgroundColor = PriceColors.regularBackground
    } else {
        contentColor = PriceColors.saleContent
        backgroundColor = PriceColors.saleBackground
    }
    val shape = sectionSpacing
    // The shadow is applied before the background and clip, and the padding goes inside the
    // clipped shape, so the fill, the shadow and the content all follow the same rounded shape.
    Row(
        modifier = Modifier
            .shadow(1.dp, shape)
            .background(backgroundColor, shape)
            .clip(shape)
            .padding(AppDimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.End) {
            // Crossed-out regular price above a discounted one
            if (PriceFormatting.discountedPrice(item) != null) {
                Text(
                    text = PriceFormatting.regularPrice(item),
                    color = contentColor.copy(alpha = 0.8f),
                    style = AppTypographyLocal.current.bodySmall.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
            // Exactly one large price is always shown: the discounted one when PriceFormatting
            // returns it, else the regular one.
            Text(
                text = PriceFormatting.discountedPrice(item) ?: PriceFormatting.regularPrice(item),
                color = contentColor,
                style = AppTypographyLocal.current.titleMedium.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    shadow = PriceColors.priceShadow
                )
            )
        }
    }
}

/**
 * In preview mode the section gets no-op handlers and no view model is requested; otherwise the
 * handlers are bound to the GameViewModel from Koin, and currency is passed on as priceSection's
 * priceTitle.
 */
@Composable
fun priceList(prices: List<EshopPrice>, currency: String?) {
    if (PreviewModeLocal.current) {
        priceSection(prices, currency, {}, {}, {})
    } else {
        val viewModel: GameViewModel = koinViewModel()
        priceSection(
            prices,
            currency,
            viewModel::onOpenNintendoStore,
            viewModel::onOpenPriceHistory,
            viewModel::onAmazonSearchClick
        )
    }
}

/**
 * The last row of the card: a theme-dependent image, a bold title, and a trailing icon pushed to
 * the end by the weighted spacer. Each tap calls currency, and the row is kept at least 48dp high.
 */
@Composable
fun errorState(currency: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable { currency() }
            .defaultMinSize(minHeight = 48.dp)
            .padding(
                start = max(AppDimens.contentPadding, AppDimens.cornerRadius),
                top = AppDimens.contentPadding,
                end = AppDimens.contentPadding,
                bottom = AppDimens.contentPadding
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(if (isDarkTheme()) 2131231012 else 2131231011),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(AppDimens.contentPadding))
        Text(
            text = stringResource(2131886317),
            style = AppTypographyLocal.current.titleMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(2131231033),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}

@Composable
fun divider() {
    // The line is onSurface at 10% alpha, inset 1dp on each side to match the width of the card's
    // 1dp border.
    val color = AppColorsLocal.current.onSurface.copy(alpha = 0.1f)
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 1.dp),
        color = color
    )
}

/**
 * priceTitle is only forwarded to default when the bottom row is tapped. currency receives the
 * tapped price's store URL, and type opens the history.
 */
@Composable
fun priceSection(
    prices: List<EshopPrice>,
    priceTitle: String?,
    currency: (String) -> Unit,
    type: () -> Unit,
    default: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.screenPadding)
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(AppDimens.topSpacing))
        val colors = CardDefaults.cardColors(
            containerColor = AppColorsLocal.current.surface,
            contentColor = AppColorsLocal.current.onSurface
        )
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppColorsLocal.current.onSurface.copy(alpha = 0.1f), AppShapes.cardBorder),
            shape = RoundedCornerShape(AppDimens.cornerRadius),
            colors = colors,
            elevation = CardDefaults.outlinedCardElevation()
        ) {
            // A divider follows every price, including the last, so the list is always separated
            // from the trailing row; with an empty list the card holds only that trailing row.
            prices.forEach { item ->
                priceItem(item) { currency(it.storeUrl) }
                divider()
            }
            errorState { priceTitle?.let(default) }
        }

        // The price history link is only offered when at least one price is known
        if (prices.any { it.price != 0.0 }) {
            // any is false for an empty list, so the button is hidden when there are no prices,
            // and a price of exactly 0.0 does not count.
            Spacer(modifier = Modifier.height(AppDimens.itemSpacing))
            TextButton(
                onClick = type,
                modifier = Modifier.align(Alignment.End),
                colors = ButtonDefaults.textButtonColors(contentColor = AppColorsLocal.current.primary)
            ) {
                Text(text = stringResource(R.string.price_history))
            }
        }
    }
}
