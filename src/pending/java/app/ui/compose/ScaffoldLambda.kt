/*
 * Stores the arguments of one TopAppBarLayout call so that the Compose runtime can rerun it later
 * through this Composer-and-flags function.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Recomposes [TopAppBarLayout] with the captured arguments.
class TopAppBarLayoutLambda(
    val modifier: Modifier,
    val scrolledOffset: TopAppBarScrollOffset,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val actionIconContentColor: Color,
    val title: R0.a_2,
    val titleTextStyle: TextStyle,
    val titleVerticalArrangement: q0.i,
    val titleHorizontalArrangement: q0.h_2,
    val navigationIcon: Function2<Composer, Int, Unit>,
    val actions: R0.a_2,
    val changed: Int,
    val extraChanged: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored. Both stored flag words pass through
        // updateChangedFlags, but only the first gets bit 0 set. The arguments are positional, so
        // their order must match TopAppBarLayout's parameter list.
        TopAppBarLayout(
            modifier,
            scrolledOffset,
            navigationIconContentColor,
            titleContentColor,
            actionIconContentColor,
            title,
            titleTextStyle,
            titleVerticalArrangement,
            titleHorizontalArrangement,
            navigationIcon,
            actions,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(extraChanged),
        )
    }
}
