package settings

import base.UiState

/** Whether the prices item ([first]) and the sources item ([second]) of the settings menu can be tapped. */
data class SettingsState(val first: Boolean, val second: Boolean) : UiState
