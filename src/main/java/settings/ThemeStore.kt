package settings

import android.content.Context
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The colour themes to choose from; the first is free, the others come with Plus. */
object ThemePalettes {
    val all: List<Palette> = listOf(
        PaletteDefaults.Default,
        palette(Color(0xFFD32F2F), Color(0xFF1976D2)), // red and blue
        palette(Color(0xFF7B1FA2), Color(0xFFF57C00)), // purple and orange
        palette(Color(0xFFC2185B), Color(0xFF388E3C)), // pink and green
        palette(Color(0xFFFF8A65), Color(0xFF5D4037)), // salmon
    )

    private fun palette(primary: Color, secondary: Color) = Palette(
        lightColorScheme(primary = primary, secondary = secondary),
        darkColorScheme(primary = primary, secondary = secondary),
    )
}

/** Stores the chosen theme and hands it out as [themeOptions], which the shell passes to AppTheme. */
class ThemeStore(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val options = MutableStateFlow(read())
    val themeOptions: StateFlow<ThemeOptions> = options.asStateFlow()

    fun setPalette(palette: Palette) = write { putInt(KEY_PALETTE, ThemePalettes.all.indexOf(palette).coerceAtLeast(0)) }

    fun setContrast(contrast: Boolean) = write { putBoolean(KEY_CONTRAST, contrast) }

    fun setDarkMode(darkMode: DarkMode) = write { putString(KEY_DARK_MODE, darkMode.name) }

    private fun write(change: android.content.SharedPreferences.Editor.() -> Unit) {
        preferences.edit().apply(change).apply()
        options.value = read()
    }

    private fun read() = ThemeOptions(
        palette = ThemePalettes.all.getOrElse(preferences.getInt(KEY_PALETTE, 0)) { PaletteDefaults.Default },
        contrast = preferences.getBoolean(KEY_CONTRAST, false),
        darkMode = DarkMode.entries.firstOrNull { it.name == preferences.getString(KEY_DARK_MODE, null) } ?: DarkMode.System,
    )

    private companion object {
        const val KEY_PALETTE = "KEY_THEME_PALETTE"
        const val KEY_CONTRAST = "KEY_THEME_COLORFUL"
        const val KEY_DARK_MODE = "KEY_THEME_DARK_MODE"
    }
}
