/*
 * Draws a game card as the cover cropped to fill the card. While the game's price has a sale, a
 * bold white discount badge is drawn on top of the cover.
 */
package games.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.math.roundToInt

/** A game's card: its cover and, while it is on sale, the discount as a badge ("-30%"). */
@Composable
fun GameCardContent(game: Game) {
    Box(Modifier.fillMaxSize()) {
        // The cover URL is percent-decoded before it is loaded; a null URL leaves Coil with a null
        // model.
        AsyncImage(
            model = game.coverUrl?.let(Uri::decode),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // Box draws the badge over the cover. The percentage is rounded to the nearest whole
        // number, so 29.6 is shown as "-30%".
        game.price?.sale?.let { sale ->
            Text(
                text = "-${sale.salePercentage.roundToInt()}%",
                color = Color.White,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .padding(4.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}
