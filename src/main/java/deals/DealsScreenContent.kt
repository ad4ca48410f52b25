package deals

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import navigation.PendingScreen

/** Content of the deals and prices routes of NavGraph; a screen not yet joined shows its name. */
object DealsScreenContent {
    val dealsFilter: navigation.ScreenEntry = { app.deals.DealsFilterRoute() }
    val gamesDeals: navigation.ScreenEntry = { app.deals.DealsRoute() }
    val priceHistory: navigation.ScreenEntry = { app.games.detail.PriceHistoryRoute() }
    val switchTwoGames: navigation.ScreenEntry = { app.games.search.SwitchTwoGamesRoute() }
}
