package app.toolbar

/**
 * Simple data class for toolbar actions with icon and click handler
 */
data class ToolbarAction(
    val iconRes: Int,
    val onClick: () -> Unit
)
