package menu

/** One row of a settings card: its label, its icon, what a tap does, and whether it can be tapped. */
data class SettingsItem(val titleResId: Int, val iconResId: Int, val action: () -> Unit, val enabled: Boolean)
