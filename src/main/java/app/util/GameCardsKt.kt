/*
 * Renders one row of a game list, with a cover card sized by the variant, the game's name, and
 * either a release date or a wrapping set of info items. It also renders a shimmering placeholder
 * row with the same geometry for use while data loads. Both rows take their cover height from
 * spacingForSize and their title style from textStyleForSize, so a placeholder and a real row line
 * up. When showBottom is false, both emit a LoadingIndicator after the row. A small converter at
 * the end widens a serialized int or long array into a LongArray.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.date.RelativeDates
import app.ui.LoadingIndicator
import app.ui.getStringRes
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppShapes
import app.ui.compose.AppTypography
import app.ui.compose.LocalGameCardConfig
import cz.bramenex.prilazo.feature.games.model.Game
import games.ui.GameCardContent
import games.ui.GameCardVariant
import games.ui.GameInfo
import shimmer.ShimmerEffect
import com.valentinilk.shimmer.shimmer
import java.io.Serializable
import java.util.Locale

/**
 * Skeleton version of GameCard. It uses the same padding, cover size and title style, so swapping
 * it for the real row does not shift the layout. The color parameter is used only for the trailing
 * LoadingIndicator, not for the placeholder blocks.
 */
@Composable
public fun GamePlaceholder(
    showTop: Boolean,
    showBottom: Boolean,
    shimmer: ShimmerEffect,
    variant: GameCardVariant = GameCardVariant.Medium,
    color: Color = AppColorsLocal.current.cardBackground
) {
    // Horizontal and vertical padding are always applied. The extra verticalGap above or below is
    // added only for the first or last row, as flagged by showTop and showBottom.
    Row(
        modifier = Modifier
            .padding(horizontal = AppDimens.horizontalPadding, vertical = AppDimens.verticalPadding)
            .padding(
                top = if (showTop) AppDimens.verticalGap else 0.dp,
                bottom = if (showBottom) AppDimens.verticalGap else 0.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val placeholderColors = CardDefaults.cardColors(
            containerColor = AppColorsLocal.current.placeholder,
            contentColor = Color.Transparent
        )
        // Height comes from the variant and width follows from the 0.75 width-to-height ratio. For
        // example, a 100dp tall cover is 75dp wide. The empty content leaves only the shimmering
        // placeholder fill.
        Card(
            modifier = Modifier
                .height(spacingForSize(variant))
                .aspectRatio(0.75f)
                .shimmer(shimmer),
            shape = AppShapes.card,
            colors = placeholderColors
        ) {}
        Spacer(modifier = Modifier.width(AppDimens.imageTextGap))
        Column(modifier = Modifier.weight(1f)) {
            // The text is drawn transparent, so only its background shows. The sample string and
            // the variant's title style give the bar a realistic width and line height.
            Text(
                text = "Placeholder name",
                modifier = Modifier
                    .shimmer(shimmer)
                    .background(AppColorsLocal.current.placeholder, AppShapes.card),
                color = Color.Transparent,
                style = textStyleForSize(variant)
            )
            Spacer(modifier = Modifier.height(AppDimens.verticalGap))

            // A real relative date string (tomorrow's) is measured, so the date bar has about the
            // width a real release date would have.
            val tomorrow = RelativeDates.tomorrow
            val formattedDate = RelativeDates.getRelativeDateString(tomorrow, LocalContext.current.resources)

            Text(
                text = formattedDate,
                modifier = Modifier
                    .shimmer(shimmer)
                    .background(AppColorsLocal.current.placeholder, AppShapes.card),
                color = Color.Transparent,
                style = AppTypography.current.bodySmall
            )
        }
    }
    // This sits outside the Row, so it is emitted after the placeholder row in the caller's
    // layout. It marks that more items are still expected below.
    if (!showBottom) {
        LoadingIndicator(color2 = color)
    }
}

/**
 * Tapping the row passes this game to onOpenGame, unless clickable is false. showReleaseDate
 * chooses between a dimmed release-date line and the game's info items under the title.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun GameCard(
    game: Game,
    onOpenGame: (Game) -> Unit,
    showTop: Boolean,
    showBottom: Boolean,
    modifier: Modifier,
    variant: GameCardVariant = GameCardVariant.Medium,
    color: Color = AppColorsLocal.current.primaryText,
    showReleaseDate: Boolean = true,
    clickable: Boolean = true,
    horizontalPadding: Dp = AppDimens.horizontalPadding
) {

    // The clickable modifier is applied before the padding, so the touch area includes the padded
    // space around the row. The modifier passed in by the caller is the base for both cases.
    Row(
        modifier = (if (clickable) modifier.clickable { onOpenGame(game) } else modifier)
            .padding(horizontal = horizontalPadding, vertical = AppDimens.verticalPadding)
            .padding(
                top = if (showTop) {AppDimens.verticalGap} else {0.dp},
                bottom = if (showBottom) {AppDimens.verticalGap} else {0.dp}
            )
    ) {
        Card(
            modifier = Modifier
                .height(spacingForSize(variant))
                .aspectRatio(0.75f),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(
                containerColor = AppColorsLocal.current.cardBackground,
                contentColor = AppColorsLocal.current.cardContent
            )
        ) {
            GameCardContent(game = game)
        }
        Spacer(modifier = Modifier.width(AppDimens.imageTextGap))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = game.name,
                color = color,
                maxLines = 3,
                style = textStyleForSize(variant)
            )
            Spacer(modifier = Modifier.height(AppDimens.verticalGap))
            if(showReleaseDate){
                // When the formatter returns null, a string resource is shown in its place. The
                // date is drawn at half the alpha of the title color.
                Text(
                    text = game.firstReleaseDate.formatReleaseDateOrTbd(LocalContext.current.resources, Locale.getDefault()) ?: getStringRes(2131886326),
                    color = color.copy(alpha = 0.5f),
                    style = AppTypography.current.bodySmall
                )
            } else {
                // These colours and the spacing are read here, outside FlowRow, and then passed to
                // GameInfo. Its items wrap onto new lines, with the same gap horizontally and
                // vertically.
                val infoContent = AppColorsLocal.current.cardContent
                val infoAccent = AppColorsLocal.current.infoAccent
                val infoSpacing = AppDimens.infoSpacing
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(infoSpacing),
                    verticalArrangement = Arrangement.spacedBy(infoSpacing)
                ) {
                    GameInfo(color1 = infoAccent, color2 = infoContent, game = game)
                }
            }
        }
    }

    // Same trailing indicator as in GamePlaceholder: it is shown only when this row is not marked
    // as the last one.
    if (!showBottom) {
        LoadingIndicator(color2 = color)
    }
}

@Composable
public fun spacingForSize(variant: GameCardVariant): Dp {
    return when (variant) {
        // Tiny covers are scaled to 60% of the configured card height. For example, a configured
        // height of 150 gives 90dp.
        GameCardVariant.Tiny -> LocalGameCardConfig.current.height.dp * 0.6f
        GameCardVariant.Medium -> LocalGameCardConfig.current.height.dp
    }
}

@Composable
public fun textStyleForSize(variant: GameCardVariant): TextStyle {
    return when (variant) {
        // Tiny uses the smaller title style with a fixed 20sp line height, so up to three title
        // lines stay compact beside the shorter cover.
        GameCardVariant.Tiny -> AppTypography.current.titleMedium.copy(lineHeight = 20.sp)
        GameCardVariant.Medium -> AppTypography.current.titleLarge
    }
}

/**
 * An IntArray is copied into a new LongArray element by element, and a LongArray is returned as
 * the same instance. Any other type, including a null receiver, yields null.
 */
public fun Serializable?.toLongArray(): LongArray? {
    return when (this) {
        is IntArray -> LongArray(this.size) { this[it].toLong() }
        is LongArray -> this
        else -> null
    }
}
