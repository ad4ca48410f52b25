/*
 * Builds a navigation bar icon that crossfades between looks over 300 ms while a scale animates
 * over 800 ms to drive the size pulse in AnimatedIconContentLambda.
 */
package app.nav.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dispatch.Tab

class AnimatedIconLambda(
    private val selected: Boolean,
    private val animateIcons: Boolean,
    private val destination: Tab,
    private val selectedColor: Color,
    private val inactiveColor: Color,
) {

    @Composable
    operator fun invoke() {
        // The target is -1 only when the item is selected and animateIcons is on. Otherwise it is
        // 1, so selecting with animation enabled moves the scale from 1 to -1 through zero.
        val iconScale = animateFloatAsState(
            targetValue = if (selected && animateIcons) -1.0f else 1.0f,
            animationSpec = tween(800),
            label = "animatedIconScale",
        )
        Crossfade(
            targetState = selected,
            animationSpec = tween(300),
            label = "animatedIcon",
        ) { isSelected ->
            AnimatedIconContentLambda(destination, selectedColor, inactiveColor, selected, iconScale)(isSelected)
        }
    }
}
