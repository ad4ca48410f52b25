/*
 * Compose building blocks for a list of game events: clickable cards that hand their event back to
 * a dispatcher, shimmering placeholder cards shown while content loads, and a guard that fails
 * fast when a scrolling layout has no bound. Both event cards pass their body to EventCardContent.
 * One fills the row width; the other sizes to its content and also passes a width fraction and a
 * remembered selection index. Each placeholder is a card with a label bar pinned to its bottom
 * edge, and both parts are animated by the same caller-supplied Shimmer.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.bramenex.prilazo.R
import app.state.GamesEvent
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import app.ui.compose2.CardInsets
import app.ui.compose2.contentSpacing
import app.ui.compose2.labelPadding
import app.ui.compose2.placeholderCard
import app.ui.compose2.placeholderLabel
import app.ui.compose2.placeholderText
import app.ui.compose2.placeholderTextAlt

/**
 * Full-width event card; a click passes the same event object to the dispatcher, so the caller
 * decides what the click does.
 */
@Composable
fun showEventRow(event: GamesEvent, dispatcher: (GamesEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.contentSpacing)
    ) {
        // The spacer puts a gap above every row, so stacked rows stay apart without padding on the
        // list itself.
        Spacer(Modifier.height(AppDimens.contentSpacing))
        Card(
            onClick = { dispatcher(event) },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            shape = CardInsets.PADDING_ALL,
            colors = CardDefaults.cardColors(
                AppColorsLocal.current.cardContainer,
                AppColorsLocal.current.cardContent,
            ),
        ) {
            EventCardContent(event)
        }
    }
}

/**
 * Loading placeholder shaped like showEventRow's card: a 16:9 block with a label bar over its
 * bottom edge.
 */
@Composable
fun showShimmerCard(
    shimmer: Shimmer,
) {
    // Box stacks its children, so the label Box below is drawn over the card instead of after it.
    Box(
        modifier = Modifier
            .padding(horizontal = AppDimens.contentSpacing)
            .padding(top = AppDimens.contentSpacing)
    ) {
        Card(
            modifier = Modifier.shimmer(shimmer),
            shape = CardInsets.PADDING_ALL,
            colors = CardDefaults.cardColors(
                AppColorsLocal.current.placeholderCard,
                Color.Unspecified,
            ),
        ) {
            // Height follows width at 16:9, so a card 360 dp wide is 202.5 dp tall.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )
        }
        // The card and the label share one Shimmer, so their highlights move in step. Background
        // comes before padding, so the padding sits inside the coloured bar.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(AppColorsLocal.current.cardContainer, CardInsets.LABEL)
                .shimmer(shimmer)
                .padding(AppDimens.labelPadding),
            contentAlignment = Alignment.Center,
        ) {
            // The string only gives the block a realistic text size; its placeholderText
            // background marks it out as filler.
            Text(
                stringResource(R.string.tomorrow),
                modifier = Modifier.background(AppColorsLocal.current.placeholderText, CardInsets.PADDING_ALL),
                color = Color.Unspecified,
                style = AppTypography.current.titleSmall,
            )
        }
    }
}

/**
 * Fixed-size variant in which widthFraction is used directly as the card height in dp and the
 * width is 16/9 of it, so 90 gives a card 160 by 90 dp.
 */
@Composable
fun showShimmerCoverCard(
    widthFraction: Float,
    shimmer: Shimmer
) {
    Box {
        Card(
            modifier = Modifier.shimmer(shimmer),
            shape = CardInsets.PADDING_ALL,
            colors = CardDefaults.cardColors(
                AppColorsLocal.current.placeholderCard,
                Color.Unspecified,
            ),
        ) {
            Spacer(
                Modifier.size(
                    width = (1.7777778f * widthFraction).dp,
                    height = widthFraction.dp,
                )
            )
        }
        // The label takes the same computed width so it matches the card rather than stretching to
        // the parent's width.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                // 16:9 width for the given height
                .width((1.7777778f * widthFraction).dp)
                .background(AppColorsLocal.current.placeholderLabel, CardInsets.LABEL)
                .shimmer(shimmer)
                .padding(AppDimens.labelPadding),
            contentAlignment = Alignment.Center,
        ) {
            // This variant uses the alternate label and text colours, unlike showShimmerCard.
            Text(
                stringResource(R.string.tomorrow),
                modifier = Modifier.background(AppColorsLocal.current.placeholderTextAlt, CardInsets.PADDING_ALL),
                color = Color.Unspecified,
                style = AppTypography.current.titleSmall,
            )
        }
    }
}

@Composable
fun showSizedEventRow(
    event: GamesEvent,
    widthFraction: Float,
    dispatcher: (GamesEvent) -> Unit
) {
    // The index starts at 0 and is kept across recompositions at this call site. Because it uses
    // remember rather than rememberSaveable, it is reset on configuration changes.
    val selectedIndex = remember { mutableIntStateOf(0) }
    Column {
        Card(
            onClick = { dispatcher(event) },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            shape = CardInsets.PADDING_ALL,
            colors = CardDefaults.cardColors(
                AppColorsLocal.current.cardContainer,
                AppColorsLocal.current.cardContent,
            ),
        ) {
            EventCardContent(event, widthFraction, selectedIndex)
        }
    }
}

/**
 * Throws IllegalStateException through check when the scrolled axis has an unbounded maximum; the
 * cross axis is never checked.
 */
fun checkScrollConstraints(
    constraints: Constraints,
    orientation: Orientation
) {
    if (orientation == Orientation.Vertical) {
        check(constraints.maxHeight != Constraints.Infinity) {
            "Vertically scrollable component was measured with an infinity maximum height " +
                "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                "like LazyColumn and Column(Modifier.verticalScroll()). " +
                "If you want to add a header before the list of items please add a header as a " +
                "separate item() before the main items() inside the LazyColumn scope. " +
                "There are could be other reasons for this to happen: your ComposeView " +
                "was added into a LinearLayout with some weight, you applied " +
                "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                "Please try to remove the source of infinite constraints in the hierarchy " +
                "above the scrolling container."
        }
    } else {
        // Every orientation other than Vertical ends up here and checks the width instead.
        check(constraints.maxWidth != Constraints.Infinity) {
            "Horizontally scrollable component was measured with an infinity maximum width " +
                "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                "like LazyRow and Row(Modifier.horizontalScroll()). " +
                "If you want to add a header before the list of items please add a header as a " +
                "separate item() before the main items() inside the LazyRow scope. " +
                "There are could be other reasons for this to happen: your ComposeView " +
                "was added into a LinearLayout with some weight, you applied " +
                "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                "Please try to remove the source of infinite constraints in the hierarchy " +
                "above the scrolling container."
        }
    }
}
