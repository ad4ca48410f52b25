package app.ui.compose2

import androidx.compose.ui.unit.dp

/** Spacing shared by the app's screens. */
object AppDimens {
    /** Paddings of the Games tab's sections, banners and game cards. */
    val paddingTiny = 4.dp
    val paddingMedium = 16.dp
    val headerPadding = 4.dp
    val horizontal = 16.dp
    val vertical = 8.dp
    val inset = 4.dp
    val spacing = 8.dp
    val imageTextGap = 12.dp
    val verticalGap = 4.dp
    val infoSpacing = 4.dp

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
    val paddingLarge = 24.dp

    /** Gaps between list and grid items. */
    val spacingSmall = 4.dp
    val spacingMedium = 12.dp

    /** A large icon, as the onboarding's page icons. */
    val iconSize = 48.dp
}
