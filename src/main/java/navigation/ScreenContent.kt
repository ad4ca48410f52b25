package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

typealias ScreenEntry = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/** Content of each full-screen route of NavGraph; a screen not yet joined shows its name. */
object ScreenContent {
    val countrySetting: ScreenEntry = { PendingScreen("CountrySetting") }
    val dashboard: ScreenEntry = { PendingScreen("Dashboard") }
    val favorites: ScreenEntry = { PendingScreen("Favorites") }
    val gameNews: ScreenEntry = { app.news.GameNewsRoute() }
    val iconSetting: ScreenEntry = { PendingScreen("IconSetting") }
    val manualConnect: ScreenEntry = { PendingScreen("ManualConnect") }
    val theme: ScreenEntry = { PendingScreen("Theme") }
    val transfer: ScreenEntry = { PendingScreen("Transfer") }
    val gameDetail: ScreenEntry = { PendingScreen("GameDetail") }
    val scanQrCode: ScreenEntry = { PendingScreen("ScanQrCode") }
    val subscription: ScreenEntry = { PendingScreen("Subscription") }
    val gamesSearch: ScreenEntry = { app.games.search.GamesSearchRoute() }
    val gamesList: ScreenEntry = { PendingScreen("GamesList") }
    val gamesSimpleList: ScreenEntry = { PendingScreen("GamesSimpleList") }
    val renameSection: ScreenEntry = { PendingScreen("RenameSection") }
    val gameReviews: ScreenEntry = { PendingScreen("GameReviews") }
    val gameGenres: ScreenEntry = { PendingScreen("GameGenres") }
    val favoritesCategory: ScreenEntry = { PendingScreen("FavoritesCategory") }
    val onboarding: ScreenEntry = { PendingScreen("Onboarding") }
    val bestGames: ScreenEntry = { PendingScreen("BestGames") }
    val promotional: ScreenEntry = { PendingScreen("Promotional") }
    val videos: ScreenEntry = { app.news.VideosRoute() }
    val articles: ScreenEntry = { app.news.ArticlesRoute() }
    val events: ScreenEntry = { app.util.EventsScreen(com.valentinilk.shimmer.rememberShimmer(com.valentinilk.shimmer.ShimmerBounds.View)) }
    val eventDetail: ScreenEntry = { entry -> app.event.EventDetailRoute(entry) }
    val ageRating: ScreenEntry = { PendingScreen("AgeRating") }
    val gameModeFilter: ScreenEntry = { PendingScreen("GameModeFilter") }
    val gameGenreFilter: ScreenEntry = { PendingScreen("GameGenreFilter") }
    val companyDetail: ScreenEntry = { PendingScreen("CompanyDetail") }
}
