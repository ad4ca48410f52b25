package app.ui.compose2

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

/** The app's colour roles, built by [AppTheme] from the Material scheme and the contrast setting. */
data class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val neutralBorder: Color,
    val surfaceOrSecondary: Color,
    val accent: Color,
    val border: Color,
    val accentTint: Color,
    val barContentColor: Color,
    val barColor: Color,
    val backgroundBlend: Color,
    val surfaceBlend: Color,
    val surfaceVariantBlend: Color,
    val secondaryBlend: Color,
) {
    /** Cards, their shimmer placeholders and what is drawn on them (game cards, banners). */
    val cardContainer: Color get() = surfaceVariant
    val cardContent: Color get() = onSurfaceVariant
    val cardBackground: Color get() = surfaceVariant
    val placeholder: Color get() = onSurface.copy(alpha = 0.1f)
    val placeholderContainer: Color get() = placeholder
    val overlay: Color get() = background.copy(alpha = 0.6f)
    val dateBackground: Color get() = accent
    val indicator: Color get() = onBackground
    val infoAccent: Color get() = accent
    val primaryText: Color get() = onSurface

    /** The bottom bar: accent for the selected tab, the bar's content colour for the others. */
    val navigationSelected: Color get() = accent
    val navigationUnselected: Color get() = barContentColor
    val navigationBar: Color get() = barColor
    val navigationIndicator: Color get() = accentTint

    /** The top app bar shares the bars' colours (the status bar is drawn in [barColor]). */
    val topBar: Color get() = barColor
    val onTopBar: Color get() = barContentColor

    /** Text on the screen's background. */
    val text: Color get() = onBackground
}

/** Callers read the theme colours under this name; it is [LocalColorScheme]. */
val AppColorsLocal = LocalColorScheme

/** The set of text styles a theme provides (Material's 15 type-scale slots). */
typealias TextStyleSet = Typography

/** Text styles of the light theme; the dark theme uses [TextStyles.styles]. */
object AppTypography {
    val styles: TextStyleSet = Typography()
}

/** The Material typography every [AppTheme] provides as LocalTypography. */
object MaterialStyles {
    val Default: Typography = Typography()
}

/** Callers read the theme's text styles under this name; it is [LocalTypography]. */
val AppTypographyLocal = LocalTypography

/** True while a tool previews a composable (no view models then): Compose's inspection mode. */
val PreviewModeLocal = androidx.compose.ui.platform.LocalInspectionMode
val LocalPreviewMode = PreviewModeLocal
