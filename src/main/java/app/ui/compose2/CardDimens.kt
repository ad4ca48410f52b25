package app.ui.compose2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Padding inside the small toolbar cards. */
val AppDimens.cardHorizontalPadding: Dp get() = 12.dp
val AppDimens.cardVerticalPadding: Dp get() = 8.dp

/** Padding around a status icon of a list button. */
val AppDimens.iconPadding: Dp get() = 8.dp

/** Gap between an item's image and its text. */
val AppDimens.itemSpacing: Dp get() = 16.dp
