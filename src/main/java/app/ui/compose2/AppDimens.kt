package app.ui.compose2

import androidx.compose.ui.unit.dp

/** Spacing shared by the app's screens. */
object AppDimens {
    /** Horizontal padding between the screen edge and its content. */
    val screenPadding = 16.dp

    /** Gap between two game cards in a row. */
    val cardSpacing = 8.dp

    /** Padding around a control laid over content (e.g. the camera's zoom slider). */
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp

    /** Standard and small padding; also the corner sizes of [CardInsets] (Java reads the dp values). */
    @JvmStatic @get:JvmName("padding") val padding = 16.dp
    @JvmStatic @get:JvmName("paddingSmall") val paddingSmall = 8.dp
}
