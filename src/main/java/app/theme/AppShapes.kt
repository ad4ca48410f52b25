package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppColors
import app.ui.compose2.LocalColorScheme

object AppShapes {
    val rounded = RoundedCornerShape(16.dp)
}

/** The theme text styles, under the name the company sections read. */
val LocalAppTypography = app.ui.compose2.LocalTypography

/** The theme colours, under the name the icon screen reads. */
val LocalAppColors = LocalColorScheme

val AppColors.containerColor: Color get() = surfaceVariant
val AppColors.contentColor: Color get() = onSurfaceVariant

/** The card that holds a screen's content on wide screens. */
val ContainerShape = AppShapes.rounded

/** True on wide screens, where a screen's content sits in a card; phones keep the default. */
val LocalIsWideScreen = staticCompositionLocalOf { false }
