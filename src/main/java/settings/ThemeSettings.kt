package settings

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/** Whether the app is dark: following the system, never, or always. */
enum class DarkMode { System, Off, On }

/**
 * A colour theme: the primary and secondary roles for the light and the dark scheme. The first
 * (Material's baseline colours) is free, the others come with Plus.
 */
enum class Palette(val light: ColorScheme, val dark: ColorScheme) {
    DEFAULT(lightColorScheme(), darkColorScheme()),
    RED_BLUE(Color(0xFFD32F2F), Color(0xFF1976D2)),
    LITE_DARK_BLUE(Color(0xFF64B5F6), Color(0xFF0D47A1)),
    PURPLE_ORANGE(Color(0xFF7B1FA2), Color(0xFFF57C00)),
    PINK_PURPLE(Color(0xFFEC407A), Color(0xFF6A1B9A)),
    PINK_GREEN(Color(0xFFC2185B), Color(0xFF388E3C)),
    LITE_SALMON(Color(0xFFFF8A65), Color(0xFF5D4037));

    constructor(primary: Color, secondary: Color) : this(
        lightColorScheme(primary = primary, secondary = secondary),
        darkColorScheme(primary = primary, secondary = secondary),
    )

    /** The accent colours of the light or the dark scheme, as the theme buttons draw them. */
    fun light() = PaletteColors(light)
    fun dark() = PaletteColors(dark)
}

/** A theme's accent on its background, and the muted pair drawn when it isn't highlighted. */
class PaletteColors(scheme: ColorScheme) {
    val accent = scheme.primary
    val accentBackground = scheme.primaryContainer
    val muted = scheme.outline
    val mutedBackground = scheme.surfaceVariant
}

object PaletteDefaults {
    val Default = Palette.DEFAULT
}

/** The user's theme choices. */
class ThemeOptions(val palette: Palette, val contrast: Boolean, val darkMode: DarkMode)
