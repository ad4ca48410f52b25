package settings

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The colour themes to choose from; the first is free, the others come with Plus. */
object ThemePalettes {
    val all: List<Palette> = Palette.entries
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
