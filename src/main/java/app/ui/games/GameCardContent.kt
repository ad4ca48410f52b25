/*
 * Lays out one GameDetail as a horizontal row: Coil loads the cover asynchronously into a fixed 64
 * dp square, and the name follows in the theme's titleMedium style.
 */
package app.ui.games

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.games3.GameDetail
import app.ui.compose2.AppDimens
import app.ui.compose2.LocalTypography
import coil.compose.AsyncImage

/** A game's cover beside its name. */
@Composable
fun GameCardContent(game: GameDetail) {
    // contentPadding pads the whole row, and the name is centred vertically against the cover.
    Row(Modifier.padding(AppDimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(game.coverUrl, game.name, Modifier.size(64.dp), contentScale = ContentScale.Crop)
        // The same contentPadding separates the name from the cover.
        Text(game.name, Modifier.padding(start = AppDimens.contentPadding), style = LocalTypography.current.titleMedium)
    }
}
