/*
 * Shows the hide options as a drop-down menu that is open while isHidden is true; tapping outside
 * it or pressing back calls hideOptions.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import options.HideOption
import app.ui.compose2.AppColorsLocal

@Composable
fun HideOptionsSheet(isHidden: Boolean,
                     option: HideOption,
                     changeMediaVisibility: () -> Unit,
                     requestDeleteFromFolder: () -> Unit,
                     hideOptions: () -> Unit,
) {
    // Item colors are built once here from the theme's onSurface color and passed down, so the
    // text and leading icons of every item match the menu's surface.
    val itemColors = MenuDefaults.itemColors(
        textColor = AppColorsLocal.current.onSurface, leadingIconColor = AppColorsLocal.current.onSurface,
    )
    DropdownMenu(
        expanded = isHidden,
        onDismissRequest = hideOptions,
        modifier = Modifier.background(AppColorsLocal.current.surface),
    ) {
        HideOptionsContent(option, hideOptions, itemColors, changeMediaVisibility, requestDeleteFromFolder)
    }
}
