package app.nav.compose

import games.ui.GamesRoute
import navigation.ScreenEntry

/** Content of the bottom bar's tabs. */
object NavGraphComposables {
    val games: ScreenEntry = { GamesRoute() }
    val news: ScreenEntry = { app.news.NewsRoute() }
    val events: ScreenEntry = { app.util.EventsScreen(com.valentinilk.shimmer.rememberShimmer(com.valentinilk.shimmer.ShimmerBounds.View)) }
    val gallery: ScreenEntry = { entry -> app.ui.GalleryScreen() }
    val more: ScreenEntry = { app.ui.SettingsScreen() }
}
