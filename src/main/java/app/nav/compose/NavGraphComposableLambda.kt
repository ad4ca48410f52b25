/*
 * Provides the content of four navigation graph destinations as shared instances. Each one calls a
 * single screen route and does not use the animation scope or the back stack entry.
 */
package app.nav.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.news.NewsRoute
import app.ui.GalleryScreen as GalleryRoute
import app.ui.SettingsScreen as SettingsRoute
import games.ui.GamesRoute

/** Content of a navigation graph destination; [variant] selects the screen. */
class NavGraphComposableLambda(private val variant: Int) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any variant other than 0, 1 or 2 shows GamesRoute, not only 3.
        when (variant) {
            0 -> GalleryRoute()
            1 -> SettingsRoute()
            2 -> NewsRoute()
            else -> GamesRoute()
        }
    }

    companion object {
        @JvmField
        val GALLERY = NavGraphComposableLambda(0)

        @JvmField
        val SETTINGS = NavGraphComposableLambda(1)

        @JvmField
        val NEWS = NavGraphComposableLambda(2)

        @JvmField
        val GAMES = NavGraphComposableLambda(3)
    }
}
