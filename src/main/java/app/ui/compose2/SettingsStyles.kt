package app.ui.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The theme colours and text styles under the names the settings and icon screens read. */
val LocalAppColors = LocalColorScheme
val LocalAppTypography = LocalTypography

/** Shape of the settings cards. */
val CardShape = RoundedCornerShape(16.dp)

val AppColors.cardBackground: Color get() = surfaceVariant
val AppColors.onCardBackground: Color get() = onSurfaceVariant

/** Gap between a section title and its card, and inside list rows. */
val AppDimens.spacing: Dp get() = 8.dp
val AppDimens.sectionTitlePadding: Dp get() = 16.dp
