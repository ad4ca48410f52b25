/*
 * Composables that show games as a titled, horizontally scrolling row of cards. GameGrid sizes
 * each card from the responsive screen width and passes that width to GameItem. GameItem wraps
 * GameCardContent in an elevated card, and both the card and its content report clicks through the
 * same callback with the game.
 */
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.times
import cz.bramenex.prilazo.feature.games.model.Game
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import cz.bramenex.prilazo.R
import theme.LocalAppTypography
import ui.ResponsiveContainer
import ui.cardStyle

@Composable
fun GameGrid(
    games: List<Game>,
    onGameClick: (Game) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing, not even the title row.
    if (games.isEmpty()) return
    
    val screenWidth = ResponsiveContainer.getResponsiveWidth(LocalView.current.width)
    val horizontalPadding = AppDimens.horizontal
    val verticalSpacing = AppDimens.vertical
    // Card width is 95% of what is left after both side paddings and one gap; for width 400,
    // padding 16 and spacing 8 that is (400 - 32 - 8) * 0.95 = 342.
    val cardWidth = (screenWidth - 2 * horizontalPadding - verticalSpacing) * 0.95f
    
    Column {
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = AppDimens.spacing)
                .padding(horizontal = AppDimens.inset)
                .padding(top = verticalSpacing, bottom = AppDimens.spacing)
        ) {
            Text(
                text = stringResource(R.string.game_grid_column_offset),
                style = LocalAppTypography.current.titleMedium
            )
        }
        // The caller's modifier applies only to the row of cards, not to the title.
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(verticalSpacing)
        ) {
            items(games) { game ->
                GameItem(game, onGameClick, Modifier.width(cardWidth))
            }
        }
    }
}

@Composable
fun GameItem(
    game: Game,
    onClick: (Game) -> Unit,
    modifier: Modifier
) {
    ElevatedCard(
        onClick = { onClick(game) },
        modifier = modifier.cardStyle(),
        shape = AppShapes.card,
        colors = appCardColors()
    ) {
        // The content receives the same click action as the card.
        GameCardContent(
            game = game,
            onClick = { onClick(game) }
        )
    }
}
