package app.nav.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dispatch.Tab
// Variant 1 needs these, from the games model and UI, which are not in the build yet:
// import app.games.ui.GameModeIconLayout
// import app.ui.compose.invisible
// import app.ui.compose2.AppDimens
// import app.ui.compose2.AppShapes
// import app.ui.compose2.AppTypographyLocal
// import cz.bramenex.prilazo.feature.games.model.Game

/**
 * Variant 0 shows the label of the [Tab] in [subject]; any other variant shows the genres and
 * modes of the [Game] in [subject] as chips.
 */
class GameInfoLambda(
    private val variant: Int,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val subject: Any,
) {

    /**
     * arg must be a Boolean for variant 0. Other variants ignore it.
     */
    @Composable
    operator fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                // Variant 0 needs a Boolean arg and a Tab subject, or these casts throw.
                val isSelected = arg as Boolean
                Text(
                    text = stringResource((subject as Tab).labelRes),
                    color = if (isSelected) primaryColor else secondaryColor,
                )
            }
            else -> {
                // Kept out of compilation until Game, GenreInfo and GameModeIconLayout are built.
                /*
                // Any variant other than 0 needs a Game subject. Chip colours are swapped relative
                // to the label: primaryColor fills the chip and secondaryColor draws the text.
                val game = subject as Game
                val gameGenres = game.gameGenres
                // A null or empty genre list draws no genre chips, and mode chips still follow.
                if (gameGenres != null) {
                    for (genre in gameGenres) {
                        val label = stringResource(genre.labelRes)
                        val style = AppTypographyLocal.current.labelSmall
                        Text(
                            text = label,
                            modifier = Modifier
                                .background(primaryColor, AppShapes.chip)
                                .padding(AppDimens.chipHorizontalPadding, AppDimens.chipVerticalPadding),
                            color = secondaryColor,
                            style = style,
                        )
                    }
                }
                // Mode chips always come after all genre chips. A null list skips them.
                val gameModes = game.gameModes
                if (gameModes != null) {
                    for (mode in gameModes) {
                        // Uses the same background and padding as genre chips, so the two kinds of
                        // chip match.
                        Box(
                            modifier = Modifier
                                .background(primaryColor, AppShapes.chip)
                                .padding(AppDimens.chipHorizontalPadding, AppDimens.chipVerticalPadding)
                                .height(IntrinsicSize.Min),
                        ) {
                            // Uses the same labelSmall style as the genre chips, so the sizing
                            // letter gives this chip the genre chip height.
                            val style = AppTypographyLocal.current.labelSmall
                            // A one-letter text line gives the chip its height; the icon is laid out inside it.
                            Text(
                                text = "A",
                                modifier = Modifier.invisible(true),
                                style = style,
                            )
                            // The chip shows no label text, so mode.name is what accessibility
                            // services announce.
                            Icon(
                                painter = painterResource(mode.icon),
                                contentDescription = mode.name,
                                modifier = Modifier.layout(GameModeIconLayout),
                                tint = secondaryColor,
                            )
                        }
                    }
                }
                */
            }
        }
    }
}
