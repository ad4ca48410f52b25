/*
 * Builds composable content lambdas for loading-state placeholders, plus a factory for the shimmer
 * modifier. Each placeholder uses the Shimmer its caller passes in, so all blocks of one card
 * animate together. Text placeholders are drawn in a transparent color, so only their shimmering
 * backgrounds show, at the size the text would take. The modifier factory measures the theme's
 * shimmer width in pixels for the current density and keeps one ShimmerArea per width and
 * rotation. While it stays composed, it feeds that area the bounds the shimmer emits.
 */
package app.games.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import components.CardPlaceholder
import components.ListItemPlaceholder
import components.rememberShimmer
import components.shimmer
import effects.Shimmer
import effects.ShimmerArea
import effects.ShimmerBounds
import effects.ShimmerModifier
import theme.Dimens
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.PlaceholderShape

/**
 * Elevated card body shown while a row entry is loading: a shimmering icon next to two lines of text.
 * The texts are transparent so that only their shimmering backgrounds are visible.
 */
fun rowCardPlaceholderContent(shimmer: Shimmer): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 64.dp)
            .padding(start = max(Dimens.spacingMedium, Dimens.spacingLarge), end = Dimens.spacingMedium)
            .padding(vertical = Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .shimmer(shimmer)
                .background(LocalAppColors.current.placeholderVariant, PlaceholderShape)
                .size(Dimens.iconSize)
        )
        Spacer(Modifier.width(Dimens.spacingMedium))
        // weight(1f) gives the text column the width left after the icon and spacer, so a long
        // placeholder string wraps instead of running past the end padding.
        Column(Modifier.weight(1f)) {
            // The resource string is drawn in a transparent color, so it only sets the bar's width
            // and titleMedium height; what the user sees is the shimmering background.
            Text(
                text = stringResource(2131886168),
                modifier = Modifier
                    .shimmer(shimmer)
                    .background(LocalAppColors.current.placeholderVariant, PlaceholderShape),
                color = Color.Transparent,
                style = LocalAppTypography.current.titleMedium
            )
            Spacer(Modifier.height(Dimens.spacingExtraSmall))
            Text(
                text = stringResource(2131886167),
                modifier = Modifier
                    .shimmer(shimmer)
                    .background(LocalAppColors.current.placeholderVariant, PlaceholderShape),
                color = Color.Transparent,
                style = LocalAppTypography.current.bodyMedium
            )
        }
    }
}

/**
 * Factory of the composed shimmer modifier; falls back to a remembered view-bound shimmer
 * when no shimmer is given.
 */
fun shimmerModifierFactory(customShimmer: Shimmer?): @Composable Modifier.() -> Modifier = {
    val shimmer = customShimmer ?: rememberShimmer(ShimmerBounds.View)
    val width = with(LocalDensity.current) { shimmer.theme.shimmerWidth.toPx() }
    val rotation = shimmer.theme.rotation
    val area = remember(width, rotation) { ShimmerArea(width, rotation) }
    LaunchedEffect(area, shimmer) {
        // collect suspends for as long as the effect runs and pushes each bounds value into the
        // area; because the effect is keyed on area and shimmer, a new ShimmerArea from a changed
        // width or rotation cancels the old collection and starts receiving bounds.
        shimmer.boundsFlow.collect { area.updateBounds(it) }
    }
    remember(area, shimmer) { ShimmerModifier(area, shimmer.effect) }
}

/** Elevated card body with the shared card placeholder. */
fun cardPlaceholderContent(shimmer: Shimmer): @Composable ColumnScope.() -> Unit = {
    CardPlaceholder(shimmer)
}

/** Lazy list item showing a list item placeholder. */
fun listItemPlaceholderContent(shimmer: Shimmer): @Composable LazyItemScope.() -> Unit = {
    ListItemPlaceholder(shimmer)
}

/**
 * Elevated card body shown while a game is loading: a 16:9 image area, a three-line title
 * and a small badge with a label.
 */
fun gameCardPlaceholderContent(shimmer: Shimmer): @Composable ColumnScope.() -> Unit = {
    Column {
        // aspectRatio derives height from width at about 16:9: a 320dp-wide card gets an image
        // area 180dp tall.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f)
                .shimmer(shimmer)
                .background(LocalAppColors.current.placeholder, RectangleShape)
        ) {}
        Column(Modifier.padding(horizontal = Dimens.spacingMedium)) {
            Spacer(Modifier.height(Dimens.spacingMedium))
            // The single newline yields two empty lines and minLines = 3 raises that to three, so
            // with a 22sp line height the bar is about 66sp tall and spans the card's width.
            Text(
                text = "\n",
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(shimmer)
                    .background(LocalAppColors.current.placeholder, PlaceholderShape),
                color = Color.Transparent,
                minLines = 3,
                style = LocalAppTypography.current.titleMedium.copy(lineHeight = 22.sp)
            )
            Spacer(Modifier.height(Dimens.spacingSmall))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // RoundedCornerShape with an Int takes a percent, so corners round by 2% of the
                // box size; clip comes first, so shimmer and fill are cut to that shape even
                // though the background uses RectangleShape.
                Box(
                    Modifier
                        .size(Dimens.smallIconSize)
                        .clip(RoundedCornerShape(2))
                        .shimmer(shimmer)
                        .background(LocalAppColors.current.placeholder, RectangleShape)
                )
                Spacer(Modifier.width(Dimens.spacingSmall))
                // Fifteen transparent characters set the label bar's width to what that run takes
                // in bodySmall, whatever the real label would be.
                Text(
                    text = "XXXXXXXXXXXXXXX",
                    modifier = Modifier
                        .shimmer(shimmer)
                        .background(LocalAppColors.current.placeholder, PlaceholderShape),
                    color = Color.Transparent,
                    style = LocalAppTypography.current.bodySmall
                )
            }
            Spacer(Modifier.height(Dimens.spacingMedium))
        }
    }
}
