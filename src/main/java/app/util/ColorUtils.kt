package app.util

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Colour helpers for the theme. */
object ColorUtils {
    /**
     * The accent that reads on the theme's surface: primary normally, onSecondary with high
     * contrast, where the surface becomes secondary.
     */
    fun accentColor(colorScheme: ColorScheme, highContrast: Boolean): Color =
        if (highContrast) colorScheme.onSecondary else colorScheme.primary

    /**
     * Each channel is 30% base and 70% color, fully opaque. Example: red 1.0 over red 0.0 gives 0.3.
     */
    fun blend(base: Color, color: Color): Color = Color(
        red = 0.3f * base.red + 0.7f * color.red,
        green = 0.3f * base.green + 0.7f * color.green,
        blue = 0.3f * base.blue + 0.7f * color.blue,
        alpha = 1f,
    )
}
