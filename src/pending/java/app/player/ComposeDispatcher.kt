/*
 * Returns a composable that draws one of six elements, chosen by kind, each given the same
 * modifier. The default kind 1 shows MediumListItem, and any value outside 0 to 4 shows
 * AppScreens.Screen.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.DismissDialog
import app.util.EmptyState
import app.util.MediumListItem
import games.ui.GlowBox
import app.ui.AppScreens

fun ComposeDispatcher(
    modifier: Modifier,
    kind: Int = 1,
): @Composable () -> Unit = {
    when (kind) {
        0 -> EmptyState(modifier)
        1 -> MediumListItem(modifier)
        2 -> DismissDialog(modifier)
        3 -> GlowBox(modifier)
        4 -> Box(modifier)
        else -> AppScreens.Screen(modifier)
    }
}
