/*
 * Immutable UI state for the icon screen: all icons, locked icons, and the selected and current
 * icons, either of which may be null.
 */
package app.icons

import app.common.UiState
import app.model.IconItem

data class IconState(
    val icons: List<IconItem>,
    val lockedIcons: List<IconItem>,
    val selectedIcon: IconItem?,
    val currentIcon: IconItem?
) : UiState {
    /**
     * Prints as State(...) instead of the data class's default IconState(...) prefix.
     */
    override fun toString(): String =
        "State(icons=$icons, lockedIcons=$lockedIcons, selectedIcon=$selectedIcon, currentIcon=$currentIcon)"
}
