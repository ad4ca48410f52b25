/*
 * Draws the bottom navigation bar with colors from AppColorsLocal and hands the items to
 * NavigationBarItemsLambda. By default, clicks do nothing, only selectedDestination shows as
 * selected, and icons do not pulse.
 */
package app.nav.compose

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dispatch.Tab
import app.ui.compose.elevated
import app.ui.compose2.AppColorsLocal

/** Base size of a navigation bar icon. */
val NavigationIconSize: Dp = 24.dp

/**
 * If selectedDestination is not in items, no item is selected, or with invertSelection every item
 * is.
 */
@Composable
fun NavigationBarSection(
    items: List<Tab>,
    selectedDestination: Tab,
    onItemClick: (Tab) -> Any? = NavHostLambda.NO_OP_ITEM_CLICK,
    invertSelection: Boolean = false,
    animateIcons: Boolean = false,
) {
    val selectedColor = AppColorsLocal.current.navigationSelected
    val inactiveColor = AppColorsLocal.current.navigationUnselected
    val containerColor = AppColorsLocal.current.navigationBar
    NavigationBar(
        modifier = Modifier.elevated(3),
        containerColor = containerColor,
    ) {
        // this is the NavigationBar content's RowScope, passed on so the items fill the bar's row.
        NavigationBarItemsLambda(
            items,
            invertSelection,
            selectedDestination,
            selectedColor,
            inactiveColor,
            onItemClick,
            animateIcons,
        )(this)
    }
}
