/*
 * Draws one navigation bar icon inside the icon crossfade, using the selected or unselected Tab
 * icon and tint for the fading layer's state.
 */
package app.nav.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.times
import app.dispatch.Tab
import kotlin.math.abs

class AnimatedIconContentLambda(
    private val destination: Tab,
    private val selectedColor: Color,
    private val inactiveColor: Color,
    private val itemSelected: Boolean,
    private val iconScale: State<Float>,
) {

    @Composable
    operator fun invoke(isSelected: Boolean) {
        // isSelected comes from the crossfade layer, so the outgoing and incoming layers show
        // different icons, while sizing follows the current itemSelected.
        val painter = painterResource(if (isSelected) destination.selectedIcon else destination.unselectedIcon)
        val tint = if (isSelected) selectedColor else inactiveColor
        val scale = iconScale.value
        Icon(
            painter = painter,
            contentDescription = null,
            // The icon grows up to 1.3 times its size while the scale animation passes through zero.
            modifier = if (itemSelected) {
                // Scale 1 gives 1.0 × 24.dp = 24.dp, scale 0 gives 1.3 × 24.dp = 31.2.dp, and
                // scale -1 gives 24.dp again. An unselected item sets no size and keeps Icon's
                // default.
                Modifier.size((1.3f - abs(scale) * 0.3f) * NavigationIconSize)
            } else {
                Modifier
            },
            tint = tint,
        )
    }
}
