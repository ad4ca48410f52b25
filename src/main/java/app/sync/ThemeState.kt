/*
 * Holds the theme screen's UI state: available and locked palettes, the selected one, dark mode
 * and visibility flags.
 */
package app.sync

import app.theme.DarkMode
import app.theme.Palette
import app.ui.state.UiState

data class State(
    val themes: List<Palette>,
    val lockedThemes: List<Palette>,
    val selectedTheme: Palette?,
    val refreshBottomBar: Boolean,
    val showPreview: Boolean,
    val darkModeState: DarkMode?,
    val showDarkModeBottomSheet: Boolean
): UiState
