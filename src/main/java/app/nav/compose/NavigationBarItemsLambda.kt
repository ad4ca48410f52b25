/*
 * Emits one NavigationBarItem per Tab in items, in list order, inside the navigation bar's row.
 * Each item's selected flag drives the Material selected state and also the animated icon and
 * label. A click passes the item's Tab to onItemClick, and its result is ignored.
 */
package app.nav.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import app.dispatch.Tab
import app.ui.compose2.AppColorsLocal

class NavigationBarItemsLambda(
    private val items: List<Tab>,
    private val invertSelection: Boolean,
    private val selectedDestination: Tab,
    private val selectedColor: Color,
    private val inactiveColor: Color,
    private val onItemClick: (Tab) -> Any?,
    private val animateIcons: Boolean,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        for (destination in items) {
            // With invertSelection every item except the selected destination is shown as selected.
            val selected = if (invertSelection) {
                // Example: with items [A, B, C] and B selected, normal mode marks only B and
                // inverted mode marks A and C.
                selectedDestination != destination
            } else {
                selectedDestination == destination
            }
            // Keys the item's composition, including its running animations, to the Tab value
            // rather than its position, so state follows a tab if items is reordered.
            key(destination) {
                // The colors are the same for every item. Selected and unselected icon and text
                // colors come from the parameters, and the indicator comes from AppColorsLocal.
                val itemColors = NavigationBarItemDefaults.colors(
                    selectedIconColor = selectedColor,
                    selectedTextColor = selectedColor,
                    indicatorColor = AppColorsLocal.current.navigationIndicator,
                    unselectedIconColor = inactiveColor,
                    unselectedTextColor = inactiveColor,
                )
                // NavigationBarItem is a RowScope extension, so the bar's scope must be the
                // receiver.
                with(scope) {
                    NavigationBarItem(
                        selected = selected,
                        onClick = { onItemClick(destination) },
                        icon = {
                            AnimatedIconLambda(selected, animateIcons, destination, selectedColor, inactiveColor)()
                        },
                        label = {
                            AnimatedLabelLambda(selected, destination, selectedColor, inactiveColor)()
                        },
                        colors = itemColors,
                    )
                }
            }
        }
    }
}
