/*
 * Renders one game event in one of two layouts chosen by the kind fixed at construction. Kind 0
 * hands the event and callback straight to EventHeader. Any other kind draws the event's logo with
 * a play button overlaid when a live stream URL exists. The same onClick receives that URL when
 * the button is pressed.
 */
package app.games.ui

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.ColorPainter
import app.util.EventHeader
import coil.compose.AsyncImage as RemoteImage
import app.state.GamesEventDetail
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.LocalAppColors
import app.ui.compose2.button
import app.ui.compose2.buttonContainer
import app.ui.compose2.buttonContent
import app.ui.compose2.placeholderCard

internal class GameCardItem(
    private val item: GamesEventDetail,
    private val onClick: (String) -> Unit,
    private val kind: Int,
) {

    // kind 0 is the content of a lazy list item, any other kind the content of an elevated card
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> EventHeader(item, onClick)
            else -> Box {
                // The logo URL is percent-decoded before it is loaded. ContentScale.Inside shrinks
                // a large image to fit but never enlarges a small one. The theme's placeholder
                // colour fills the box until the image arrives.
                RemoteImage(
                    model = Uri.decode(item.logoImageUrl),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    placeholder = ColorPainter(LocalAppColors.current.placeholderCard),
                )
                // Copying the property into a local lets the null check below smart-cast it, so
                // the click lambda captures a non-null String.
                val url = item.liveStreamUrl
                // The button is only shown when the event has a link to open
                if (url != null) {
                    val shape = AppShapes.button
                    val colors = LocalAppColors.current
                    // Modifier order matters here. Padding applied after size insets the button
                    // inside its 72 dp slot, so the visible button is 72 dp minus twice
                    // spacingSmall. Shadow comes last and reuses the button shape, so it follows
                    // the button's outline.
                    FilledIconButton(
                        onClick = { onClick(url) },
                        modifier = Modifier
                            .size(72.dp)
                            .padding(AppDimens.spacingSmall)
                            .align(Alignment.BottomEnd)
                            .shadow(4.dp, shape),
                        shape = shape,
                        colors = IconButtonDefaults.filledIconButtonColors(
                            containerColor = colors.buttonContainer,
                            contentColor = colors.buttonContent,
                        ),
                    ) {
                        // With a null contentDescription, the icon supplies no accessibility label
                        // of its own.
                        Icon(Icons.Filled.PlayArrow, contentDescription = null)
                    }
                }
            }
        }
    }
}
