/*
 * Draws one game inside a column in one of two layouts. The constructor used to build the object
 * picks the layout. Both constructors take the same two values, and only their order sets type, so
 * swapping the arguments at a call site silently switches the layout. Type 0 is a compact
 * clickable row with a game or DLC label, the name and a favorite icon. Type 1 layers a faint
 * blurred cover behind a small GameCard, with an optional summary below it.
 */
package app.games.detail

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.ui.RemoteImage
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import games.ui.GameCardSize
import viewmodel.GameCard

class GameCardContent : @Composable ColumnScope.() -> Unit {
    // 0: compact clickable row, 1: game card with blurred cover and summary
    val type: Int
    val onClick: (Game) -> Unit
    val game: Game

    /**
     * Callback-first argument order selects the compact row layout.
     */
    constructor(onClick: (Game) -> Unit, game: Game) {
        type = 0
        this.onClick = onClick
        this.game = game
    }

    /**
     * Game-first argument order selects the card layout.
     */
    constructor(game: Game, onClick: (Game) -> Unit) {
        type = 1
        this.game = game
        this.onClick = onClick
    }

    @Composable
    override fun invoke(scope: ColumnScope) {
        when (type) {
            0 -> {
                val pad = AppDimens.spacingMedium
                // The whole row is the click target. Start padding is the larger of spacingMedium
                // and cardInset, while end padding stays spacingMedium. For example, with 16.dp
                // and 24.dp the start padding is 24.dp and the end padding is 16.dp.
                Row(
                    Modifier
                        .clickable { onClick(game) }
                        .fillMaxSize()
                        .defaultMinSize(minHeight = 64.dp)
                        .padding(vertical = pad)
                        .padding(start = max(pad, AppDimens.cardInset), end = pad),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 gives the text column all the width left after the spacer and icon,
                    // which pushes the icon to the end of the row.
                    Column(
                        Modifier
                            .weight(1f)
                    ) {
                        // The label shows the game string when category.isGame is true and the DLC
                        // string otherwise, in the card text color at 80% alpha.
                        Text(
                            if (game.category.isGame) stringResource(R.string.game) else stringResource(
                                R.string.dlc
                            ),
                            color = AppColorsLocal.current.onCardContainer.copy(alpha = 0.8f),
                            style = AppTypography.current.bodySmall
                        )
                        Text(game.name, style = AppTypography.current.titleSmall)
                    }
                    Spacer(Modifier.width(AppDimens.spacingSmall))
                    // With a null content description, accessibility services treat the icon as
                    // decorative.
                    Icon(painterResource(R.drawable.favorite_24px), null)
                }
            }
            else -> {
                // Min intrinsic height makes the box exactly as tall as the foreground column, so
                // the fillMaxSize background matches the card instead of growing past it.
                Box(Modifier.height(IntrinsicSize.Min)) {
                    // Blur is only supported from API 31
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Below API 31 no background is drawn at all, rather than drawing the
                        // cover without blur.
                        Box(Modifier.fillMaxSize()) {
                            // The cover is cropped to fill, blurred by 50.dp and drawn at 15%
                            // opacity, so it only tints the area behind the card.
                            RemoteImage(
                                game.coverUrl,
                                Modifier.fillMaxSize().blur(50.dp).alpha(0.15f),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Column(Modifier) {
                        // Price and rating are turned off here, and the fourth argument is true
                        // exactly when no summary is drawn below.
                        GameCard(
                            game,
                            onClick,
                            true,
                            game.summary == null,
                            size = GameCardSize.Small,
                            showPrice = false,
                            showRating = false
                        )
                        // Copying the property into a local lets Kotlin smart-cast it to non-null
                        // inside the check.
                        val summary = game.summary
                        if (summary != null) {
                            // The summary is limited to three lines, and any longer text ends in
                            // an ellipsis.
                            Text(
                                summary,
                                Modifier
                                    .padding(horizontal = AppDimens.cardPadding)
                                    .padding(top = AppDimens.spacingSmall, bottom = AppDimens.spacingMedium),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                                style = AppTypography.current.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}
