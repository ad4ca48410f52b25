/*
 * Crossfades a navigation bar label over 300 ms when selected changes, the same duration as the
 * icon crossfade.
 */
package app.nav.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dispatch.Tab

class AnimatedLabelLambda(
    private val selected: Boolean,
    private val destination: Tab,
    private val selectedColor: Color,
    private val inactiveColor: Color,
) {

    @Composable
    operator fun invoke() {
        // Variant 0 of GameInfoLambda draws the Tab's label in selectedColor or inactiveColor
        // according to each layer's state.
        Crossfade(
            targetState = selected,
            animationSpec = tween(300),
            label = "animatedLabel",
        ) { isSelected ->
            GameInfoLambda(0, selectedColor, inactiveColor, destination)(isSelected)
        }
    }
}
