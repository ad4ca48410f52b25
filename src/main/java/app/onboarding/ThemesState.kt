/*
 * Holds the theme palettes on offer, the locked themes as strings, and the selected palette, which
 * may be null.
 */
package app.onboarding

import base.UiState
import app.theme.Palette

internal data class ThemesState(
    val themes: List<Palette>,
    val lockedThemes: List<String>,
    val selectedTheme: Palette?
) : UiState {

    override fun toString(): String =
        "State(themes=$themes, lockedThemes=$lockedThemes, selectedTheme=$selectedTheme)"
}
