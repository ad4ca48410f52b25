/*
 * Composables for a shop price screen, a price chart and price list rows. ShowEshopScreen gets an
 * EshopViewModel from Koin, hooks up its events and collects its state. It then passes that state
 * and the view model's handlers down to showEshopContent. showEshopContent keeps one chart model
 * producer across recompositions and refills it from the state's price history before handing
 * everything to EshopScreenContent inside AppScreen. The other functions are small layout pieces
 * and two thin wrappers over Transition.AnimatedContent.
 */
package app.util

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.date.RelativeDates
import app.eshop.EshopState
import app.eshop.EshopViewModel
import app.eshop.ui.EshopScreenContent
import app.eshop.ui.LowestPriceBadge
import app.eshop.ui.PriceChartRange
import app.eshop.ui.formatPrice
import app.eshop.ui.updatePriceChart
import app.games3.EshopPrice
import app.games3.GameDetail
import app.toolbar.ActionButton
import app.ui.base.HandleViewModelEvents
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import app.ui.games.GameCardContent
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.core.cartesian.Scroll
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import java.util.Date
import org.koin.androidx.compose.koinViewModel

@Composable
fun showSelectableItems(
    targetState: Dp,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<Dp>.() -> ContentTransform,
    contentAlignment: Alignment,
    label: String,
    contentKey: (targetState: Dp) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: Dp) -> Unit
) {
    // The given transition spec, alignment and content key are applied to the transition
    val transition = updateTransition(targetState, label)
    // updateTransition keeps one transition across recompositions, so a new targetState animates
    // from the previous value instead of jumping to it.
    transition.AnimatedContent(
        modifier = modifier,
        transitionSpec = transitionSpec,
        contentAlignment = contentAlignment,
        contentKey = contentKey,
        content = content
    )
}

@Composable
fun <T> selectableItemRow(
    transition: Transition<T>,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<T>.() -> ContentTransform,
    contentAlignment: Alignment,
    contentKey: (targetState: T) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // Unlike showSelectableItems, the caller creates and owns the transition, so several animated
    // pieces can be driven by one shared transition of any type T.
    transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}

@Composable
fun showPriceChart(
    modelProducer: CartesianChartModelProducer,
    chartRange: PriceChartRange,
    title: String,
    showLabels: Boolean = true,
    alwaysShowLabels: Boolean = true
) {
    // The formatter lambdas are remembered and rebuilt only when chartRange or title changes, so
    // the chart is not handed new lambda instances on every recomposition.
    val dateFormatter = remember(chartRange) { { value: Double -> chartRange.formatValue(value) } }
    val priceFormatter = remember(title) { { value: Double -> formatPrice(value, title) } }
    // The scroll state opens at the end of the x range. Scrolling is enabled by alwaysShowLabels
    // and zooming by showLabels.
    ChartContent(
        modelProducer,
        dateFormatter,
        priceFormatter,
        rememberVicoScrollState(scrollEnabled = alwaysShowLabels, initialScroll = Scroll.Absolute.End),
        rememberVicoZoomState(zoomEnabled = showLabels),
        Modifier.fillMaxWidth().padding(horizontal = AppDimens.padding)
    )
}

@Composable
fun ShowEshopScreen() {
    // HandleViewModelEvents is called before the state is collected. Handlers are passed as bound
    // references, so showEshopContent depends only on plain callbacks and can be used without the
    // view model.
    val vm = koinViewModel<EshopViewModel>()
    HandleViewModelEvents(vm)
    val state by vm.states.collectAsState()
    showEshopContent(state, vm::onGoBack, vm::onChangeRegion, vm::onOpenEshop, vm::onRefresh, vm::onPriceSelected)
}

@Composable
fun showEshopContent(
    state: EshopState,
    onGoBack: () -> Unit,
    onChangeRegion: () -> Unit,
    onOpenEshopUrl: () -> Unit,
    onRefresh: () -> Unit,
    onPriceSelected: (EshopPrice) -> Unit
) {
    // The range is rebuilt on every recomposition with the same arguments. The LaunchedEffect
    // below is keyed only on the price history, so changing these arguments alone does not refill
    // the chart.
    val chartRange = PriceChartRange(2023, 4, 1, 30)
    // One producer instance is remembered for the screen's lifetime. Both the effect that fills it
    // and EshopScreenContent, which draws from it, share that instance.
    val modelProducer = remember { CartesianChartModelProducer() }

    // Refills the chart whenever the price history changes
    LaunchedEffect(state.priceHistory) {
        // The effect also runs on first composition. A new price history cancels any run still in
        // progress before starting again.
        updatePriceChart(state, chartRange, modelProducer)
    }

    AppScreen(titleRes = 2131886600, navigationAction = ActionButton(onGoBack)) {
        EshopScreenContent(state, onRefresh, onPriceSelected, modelProducer, chartRange, onChangeRegion, onOpenEshopUrl)
    }
}

@Composable
fun showPriceItem(
    shopName: String,
    priceString: String,
    isLowestPrice: Boolean,
    date: Date?,
) {
    Row(
        modifier = Modifier.defaultMinSize(minHeight = 56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives this column all the width left after the price column, which keeps its
        // natural width and stays at the row's end.
        Column(
            modifier = Modifier
                .padding(vertical = AppDimens.itemPadding)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = shopName,
                style = AppTypography.current.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )

            // With a null date only the shop name is shown, so the row relies on its 56dp minimum
            // height.
            if (date != null) {
                val res = LocalContext.current.resources
                // The relative date text is built from the context's resources and inserted into a
                // string resource as its format argument.
                Text(
                    text = stringResource(2131886285, RelativeDates.getRelativeDateString(date, res)),
                    color = AppColorsLocal.current.onSurface.copy(alpha = 0.4f),
                    style = AppTypography.current.labelSmall
                )
            }
        }

        Column(
            modifier = Modifier.padding(vertical = AppDimens.itemPadding),
            horizontalAlignment = Alignment.End
        ) {
            // When isLowestPrice changes, the badge animates in or out above the price instead of
            // appearing or disappearing at once.
            AnimatedVisibility(visible = isLowestPrice) {
                LowestPriceBadge()
            }
            Text(
                text = priceString,
                style = AppTypography.current.titleLarge.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

@Composable
fun showTopBar(game: GameDetail) {
    // The container and content colours come from the app's own colour local rather than the card
    // defaults.
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AppColorsLocal.current.surface,
            contentColor = AppColorsLocal.current.onSurface
        )
    ) {
        GameCardContent(game)
    }
}

@Composable
fun showTitleAndSubtitle(title: String, subtitle: String) {
    Row(
        modifier = Modifier
            .padding(vertical = AppDimens.sectionPadding)
            .defaultMinSize(minHeight = 32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title takes the remaining width, so a long title shrinks or wraps while the subtitle
        // keeps its full width at the right.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTypography.current.titleSmall
        )
        Text(
            text = subtitle,
            style = AppTypography.current.labelLarge
        )
    }
}
