/*
 * Holds the arguments for `ModeSection` so that composable code can draw the header later just by
 * calling this object.
 */
package app.ui.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ModeSection

class HeaderLambda(
    private val iconId: Int,
    private val enabled: Boolean,
    private val modifier: Modifier?
) {

    @Composable
    operator fun invoke() {
        ModeSection(iconId, enabled, modifier)
    }
}
