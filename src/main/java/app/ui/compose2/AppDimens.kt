package app.ui.compose2

import androidx.compose.ui.unit.dp

/** Spacing shared by the app's screens. */
object AppDimens {
    /** Paddings of the Games tab's sections, banners and game cards. */
    val paddingTiny = 4.dp
    val paddingMedium = 16.dp
    val headerPadding = 4.dp
    val vertical = 8.dp
    val inset = 4.dp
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

    /** A list row's horizontal padding, and the small, medium and large gaps inside it. */
    val horizontal = 16.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp

    /** Cards and the price list. */
    val cornerRadius = 16.dp
    val innerInset = 4.dp
    val contentPadding = 12.dp
    val topSpacing = 16.dp
    val itemSpacing = 8.dp

    /** Gaps of the age rating screen and row: small, medium, large. */
    val s = 4.dp
    val m = 8.dp
    val l = 16.dp

    /** Standard and small padding; also the corner sizes of [CardInsets] (Java reads the dp values). */
    @JvmStatic @get:JvmName("padding") val padding = 16.dp
    @JvmStatic @get:JvmName("paddingSmall") val paddingSmall = 8.dp

    /** Rows of the eShop price screen. */
    val itemPadding = 8.dp
    val spacing = 4.dp
    val sectionPadding = 12.dp

    /** Review cards: gaps between their texts and around the list. */
    val textGap = 4.dp
    val smallGap = 8.dp
    val listTopPadding = 16.dp
    val listBottomPadding = 24.dp

    /** Company game group rows: the least start padding and the gap before the count. */
    val minStartPadding = 16.dp
    val smallPadding = 8.dp

    val paddingLarge = 24.dp

    /** Gaps between list and grid items. */
    val spacingSmall = 4.dp
    val spacingMedium = 12.dp

    /** A large icon, as the onboarding's page icons. */
    val iconSize = 48.dp
}
