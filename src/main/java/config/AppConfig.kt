package config

/** How the app's screens are laid out. */
object AppConfig {
    /** Favorites opens over the tabs (from the Games tab's banner), never as a tab, so its bar has a back button. */
    fun showBackButton(): Boolean = true
}
