package deals

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import navigation.PendingScreen

/** Content of the deals and prices routes of NavGraph; a screen not yet joined shows its name. */
object DealsScreenContent {
    val dealsFilter: navigation.ScreenEntry = { PendingScreen("DealsFilter") }
    val gamesDeals: navigation.ScreenEntry = { PendingScreen("GamesDeals") }
    val priceHistory: navigation.ScreenEntry = { PendingScreen("PriceHistory") }
    val switchTwoGames: navigation.ScreenEntry = { app.games.search.SwitchTwoGamesRoute() }
}
