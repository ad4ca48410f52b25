package listing

import androidx.compose.runtime.staticCompositionLocalOf

/** Style of the app's lists, provided by the theme. */
data class ListStyle(val dividers: Boolean = false)

object ListHolder {
    val Default = ListStyle()
    val LocalListStyle = staticCompositionLocalOf { Default }
}
