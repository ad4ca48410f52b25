/*
 * Renders a selectable item in a layout chosen by type. Type 0 casts the item to GameScreenshot
 * and shows it in an accent-colored elevated card with white text. Type 1 casts it to GameVideo
 * and shows it in a card using the card container colors. In both cases, clicking passes the cast
 * item to onSelect and invoke returns Unit. Any other type draws nothing and returns a value
 * remembered per onSelect, so callers get a real result only from that branch.
 */
package app.games.detail

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.games3.GameScreenshot
import app.games3.GameVideo
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.CardShape

class ButtonFactory(val type: Int, val onSelect: (Any?) -> Unit) : @Composable (Any?) -> Any? {
    @Composable
    override fun invoke(item: Any?): Any? {
        when (type) {
            0 -> {
                // The hard cast throws ClassCastException when item is null or is not a
                // GameScreenshot, and the type 1 branch behaves the same way for GameVideo.
                val screenshot = item as GameScreenshot
                ElevatedCard(
                    onClick = { onSelect(screenshot) },
                    shape = CardShape,
                    colors = CardDefaults.elevatedCardColors(
                        containerColor = AppColorsLocal.current.accent,
                        contentColor = Color.White
                    )
                ) {
                    Text(screenshot.toString())
                }
                // The card branches produce no value of their own, so Unit is returned to satisfy
                // the Any? result.
                return Unit
            }
            1 -> {
                val video = item as GameVideo
                ElevatedCard(
                    onClick = { onSelect(video) },
                    shape = CardShape,
                    colors = CardDefaults.elevatedCardColors(
                        containerColor = AppColorsLocal.current.cardContainer,
                        contentColor = AppColorsLocal.current.onCardContainer
                    )
                ) {
                    Text(video.toString())
                }
                return Unit
            }
            else -> {
                // Modifier factory: keeps one instance per callback
                return remember(onSelect) { q0.z_2(onSelect) }
            }
        }
    }
}
