package settings

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/** Whether the app is dark: following the system, never, or always. */
enum class DarkMode { System, Off, On }

/** A colour theme: the primary and secondary roles for the light and the dark scheme. */
class Palette(val light: ColorScheme, val dark: ColorScheme)

object PaletteDefaults {
    /** Material's baseline colours. */
    val Default = Palette(lightColorScheme(), darkColorScheme())
}

/** The user's theme choices. */
class ThemeOptions(val palette: Palette, val contrast: Boolean, val darkMode: DarkMode)
