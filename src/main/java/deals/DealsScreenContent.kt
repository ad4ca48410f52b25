/*
 * Holds the composable bodies that the navigation graph shows for the deals filter, game deals,
 * price history and game pair routes.
 */
package deals

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Content of the deals and prices routes of NavGraph. */
object DealsScreenContent {
    /**
     * The filter screen opened from here is always for the Deals category.
     */
    val dealsFilter: navigation.ScreenEntry = { app.ui.FilterScreen(app.deals.DealsCategory.Deals) }
    val gamesDeals: navigation.ScreenEntry = { app.deals.DealsRoute() }
    val priceHistory: navigation.ScreenEntry = { app.util.ShowEshopScreen() }
    val switchTwoGames: navigation.ScreenEntry = { app.util.SwitchTwoGamesScreen() }
}
