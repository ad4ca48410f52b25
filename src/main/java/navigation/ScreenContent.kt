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
    val gameNews: ScreenEntry = { PendingScreen("GameNews") }
    val iconSetting: ScreenEntry = { PendingScreen("IconSetting") }
    val manualConnect: ScreenEntry = { PendingScreen("ManualConnect") }
    val theme: ScreenEntry = { PendingScreen("Theme") }
    val transfer: ScreenEntry = { PendingScreen("Transfer") }
    val gameDetail: ScreenEntry = { entry -> app.games.detail.GameDetailRoute(entry) }
    val scanQrCode: ScreenEntry = { PendingScreen("ScanQrCode") }
    val subscription: ScreenEntry = { PendingScreen("Subscription") }
    val gamesSearch: ScreenEntry = { PendingScreen("GamesSearch") }
    val gamesList: ScreenEntry = { PendingScreen("GamesList") }
    val gamesSimpleList: ScreenEntry = { PendingScreen("GamesSimpleList") }
    val renameSection: ScreenEntry = { PendingScreen("RenameSection") }
    val gameReviews: ScreenEntry = { app.games.detail.GameReviewsRoute() }
    val gameGenres: ScreenEntry = { PendingScreen("GameGenres") }
    val favoritesCategory: ScreenEntry = { PendingScreen("FavoritesCategory") }
    val onboarding: ScreenEntry = { PendingScreen("Onboarding") }
    val bestGames: ScreenEntry = { PendingScreen("BestGames") }
    val promotional: ScreenEntry = { PendingScreen("Promotional") }
    val videos: ScreenEntry = { PendingScreen("Videos") }
    val articles: ScreenEntry = { PendingScreen("Articles") }
    val events: ScreenEntry = { PendingScreen("Events") }
    val eventDetail: ScreenEntry = { PendingScreen("EventDetail") }
    val ageRating: ScreenEntry = { app.games.detail.AgeRatingRoute() }
    val gameModeFilter: ScreenEntry = { PendingScreen("GameModeFilter") }
    val gameGenreFilter: ScreenEntry = { PendingScreen("GameGenreFilter") }
    val companyDetail: ScreenEntry = { entry -> app.games.detail.CompanyDetailRoute(entry) }
}
