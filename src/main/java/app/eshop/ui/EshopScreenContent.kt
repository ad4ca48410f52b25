/*
 * Draws the eShop price screen from EshopState in one lazy column. In order it shows the game
 * header, an error panel with a retry or region action, the selected price's chart, the lowest
 * price, one row per country price, and the region and eShop buttons. Taps leave only through the
 * callbacks. A price row reports its EshopPrice, and the view model loads that price's history.
 * LowestPriceBadge is a separate label in the theme's primary colours.
 */
package app.eshop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.eshop.EshopError
import app.eshop.EshopState
import app.games3.EshopPrice
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.LocalTypography
import app.util.ErrorState
import app.util.showPriceChart
import app.util.showPriceItem
import app.util.showTitleAndSubtitle
import app.util.showTopBar
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import cz.bramenex.prilazo.R

/**
 * The eShop price screen's body: the game, the selected price's history chart and lowest price,
 * every country's price (a tap selects it), and links to the region setting and the eShop page.
 */
@Composable
fun EshopScreenContent(
    state: EshopState,
    onRefresh: () -> Unit,
    onPriceSelected: (EshopPrice) -> Unit,
    modelProducer: CartesianChartModelProducer,
    chartRange: PriceChartRange,
    onChangeRegion: () -> Unit,
    onOpenEshopUrl: () -> Unit,
) {
    val selected = state.selectedEshopPrice
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(AppDimens.screenPadding)) {
        state.gameDetail?.let { game -> item { showTopBar(game) } }
        // A general failure offers a refresh. InvalidCountry offers the region setting instead.
        // When there is no error, nothing is added here.
        when (state.error) {
            EshopError.General -> item { ErrorState(stringResource(R.string.eshop_error), onRefresh, Modifier) }
            EshopError.InvalidCountry -> item { ErrorState(stringResource(R.string.eshop_no_prices), onChangeRegion, Modifier) }
            null -> {}
        }
        // The chart needs both a selected price and its loaded history, so it stays hidden until
        // the history for a new selection arrives.
        if (selected != null && state.priceHistory != null) {
            item { showPriceChart(modelProducer, chartRange, selected.currencyCode) }
        }
        state.formattedPrice?.let { lowest ->
            item { showTitleAndSubtitle(stringResource(R.string.detail_lowest_price), lowest) }
        }
        // Without game detail the list is empty. A sale price replaces the regular price when
        // present, and a missing name falls back to the currency code. Only the selected row can
        // get the lowest-price flag, and only when the state marks it as the lowest.
        items(state.gameDetail?.eshopPrices.orEmpty()) { price ->
            ClickableRow(onClick = { onPriceSelected(price) }) {
                showPriceItem(
                    price.name ?: price.currencyCode,
                    formatPrice(price.sale?.price ?: price.price, price.currencyCode),
                    price == selected && state.isLowestPrice,
                    price.sale?.saleEnd,
                )
            }
        }
        // The region button is hidden only when there is an error and just one country.
        if (state.hasMultipleCountries || state.error == null) {
            item { TextButton(onClick = onChangeRegion) { Text(stringResource(R.string.eshop_change_region)) } }
        }
        // The eShop link needs a selected price, because its URL comes from that price.
        if (selected != null) {
            item { TextButton(onClick = onOpenEshopUrl) { Text(stringResource(R.string.detail_open_eshop)) } }
        }
    }
}

@Composable
private fun ClickableRow(onClick: () -> Unit, content: @Composable () -> Unit) {
    // The whole row sits inside a clickable Box, so a tap anywhere on the price item selects it.
    androidx.compose.foundation.layout.Box(Modifier.clickable(onClick = onClick)) { content() }
}

/** Marks the selected price as its history's lowest. */
@Composable
fun LowestPriceBadge() {
    Text(
        stringResource(R.string.detail_lowest_price),
        Modifier.background(AppColorsLocal.current.primary, AppShapes.card).padding(horizontal = AppDimens.m),
        color = AppColorsLocal.current.onPrimary,
        style = LocalTypography.current.labelSmall,
    )
}
