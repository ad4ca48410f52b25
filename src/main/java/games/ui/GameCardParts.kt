package games.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose.AppTypography
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import cz.bramenex.prilazo.feature.games.model.Game

/** The two heights of a game card: Medium is the theme's card height, Tiny 60 % of it. */
enum class GameCardVariant { Tiny, Medium }

/** The game's genres as small labels, drawn on [color1] in [color2]. */
@Composable
fun GameInfo(color1: Color, color2: Color, game: Game) {
    game.genres.orEmpty().forEach { genre ->
        Text(
            text = genre,
            modifier = Modifier.background(color1.copy(alpha = 0.2f), AppShapes.badge).padding(horizontal = AppDimens.paddingSmall),
            color = color2,
            style = AppTypography.current.labelSmall,
        )
    }
}
