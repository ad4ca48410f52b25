package app.ui.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Colours, spacing and shapes of the news, events and favourites screens, from the theme's roles.

val AppColors.onCardContainer: Color get() = onSurfaceVariant
val AppColors.accentContainer: Color get() = accentTint
val AppColors.onAccentContainer: Color get() = accent
val AppColors.buttonContainer: Color get() = accent
val AppColors.buttonContent: Color get() = surface

/** Loading placeholders: blends of the surfaces with their content colours. */
val AppColors.placeholderCard: Color get() = surfaceVariantBlend
val AppColors.placeholderLabel: Color get() = surfaceBlend
val AppColors.placeholderText: Color get() = surfaceBlend
val AppColors.placeholderTextAlt: Color get() = backgroundBlend
val AppColors.textPlaceholder: Color get() = surfaceBlend
val AppColors.badgeBackground: Color get() = surface

val AppDimens.itemHorizontalPadding: Dp get() = 16.dp
val AppDimens.itemVerticalPadding: Dp get() = 8.dp
val AppDimens.contentSpacing: Dp get() = 16.dp
val AppDimens.badgePadding: Dp get() = 8.dp
val AppDimens.labelPadding: Dp get() = 8.dp

val AppShapes.button get() = RoundedCornerShape(50)
