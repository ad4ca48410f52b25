/*
 * Reads the colour scheme and typography from composition locals. It maps screen roles such as
 * content, card, shimmer and section title onto Material slots.
 */
package app.util

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.compose2.AppColors
import app.ui.compose2.LocalColorScheme
import app.ui.compose2.LocalTypography

/** The theme's colours and text styles, as the rating and review screens read them. */
object AppTheme {
    val colors: AppColors
        /**
         * Read-only composable getters, so each read picks up the nearest provided value without
         * creating a restart group.
         */
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}

val AppColors.contentColor: Color get() = onSurface
val AppColors.cardColor: Color get() = surfaceVariant
val AppColors.onCardColor: Color get() = onSurfaceVariant
/**
 * Shimmer is the content colour at 10% opacity, so it follows the light and dark schemes.
 */
val AppColors.shimmerColor: Color get() = onSurface.copy(alpha = 0.1f)

val Typography.sectionTitle: TextStyle get() = titleMedium
val Typography.body: TextStyle get() = bodyMedium
