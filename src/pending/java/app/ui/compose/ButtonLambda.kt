/*
 * Stores the arguments of one Tab call so that the Compose runtime can rerun that call later
 * through this Composer-and-flags function.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// -- Tab -------------------------------------------------------------------
// Recomposes [Tab] with the captured arguments.
class TabLambda(
    val selected: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val interactionSource: p0.k_2,
    val content: R0.a_2,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored; the stored changed value gets bit 0 set and goes
        // through updateChangedFlags before it reaches Tab.
        Tab(
            selected,
            onClick,
            modifier,
            enabled,
            selectedContentColor,
            unselectedContentColor,
            interactionSource,
            content,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
