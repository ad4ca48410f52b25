/*
 * Registers every screen of the app with Compose navigation and turns off animated transitions
 * between them. NavGraph returns a builder lambda that adds one destination per route string and
 * binds it to content from ScreenContent or, for the deals screens, DealsScreenContent. Most
 * routes are fixed names. The three detail routes take their pattern from ActionType and share
 * NavArguments.detailArguments, and the Promotional route carries a {code} path segment declared
 * by NavArguments.promotionalArguments.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import deals.DealsScreenContent

import routes.ActionType
import routes.NavArguments

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Returns EnterTransition.None whatever the transition scope is, so a destination appears with no
 * enter animation.
 */
internal val navHostEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = { EnterTransition.None }

/**
 * Mirrors the enter value: ExitTransition.None means a destination leaves with no exit animation.
 */
internal val navHostExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = { ExitTransition.None }

/**
 * Returns the lambda rather than running it, so the caller applies it as a NavGraphBuilder
 * extension when it builds the host. Routes are matched by exact string, so each name here must
 * equal the string that a navigation event targets. For example, NavigationAction pops back to
 * "Dashboard", and renaming that route would break the pop.
 */
internal fun NavGraph(): NavGraphBuilder.() -> Unit = {
    composable("CountrySetting", content = ScreenContent.countrySetting)

    composable("Dashboard", content = ScreenContent.dashboard)

    composable("Favorites", content = ScreenContent.favorites)

    composable("GameNews", content = ScreenContent.gameNews)

    composable("IconSetting", content = ScreenContent.iconSetting)

    composable("ManualConnect", content = ScreenContent.manualConnect)

    composable("Theme", content = ScreenContent.theme)

    composable("Transfer", content = ScreenContent.transfer)

    composable(ActionType.GameDetail.route(), NavArguments.detailArguments, content = ScreenContent.gameDetail)

    composable("ScanQrCode", content = ScreenContent.scanQrCode)

    composable("Subscription", content = ScreenContent.subscription)

    composable("GamesSearch", content = ScreenContent.gamesSearch)

    composable("GamesList", content = ScreenContent.gamesList)

    composable("GamesSimpleList", content = ScreenContent.gamesSimpleList)

    composable("RenameSection", content = ScreenContent.renameSection)

    composable("GameReviews", content = ScreenContent.gameReviews)

    composable("GameGenres", content = ScreenContent.gameGenres)

    composable("FavoritesCategory", content = ScreenContent.favoritesCategory)

    composable("Onboarding", content = ScreenContent.onboarding)

    composable("BestGames", content = ScreenContent.bestGames)

    composable("Promotional/{code}", NavArguments.promotionalArguments, content = ScreenContent.promotional)

    composable("Videos", content = ScreenContent.videos)

    composable("Articles", content = ScreenContent.articles)

    composable("Events", content = ScreenContent.events)

    composable(ActionType.EventDetail.route(), NavArguments.detailArguments, content = ScreenContent.eventDetail)

    composable("AgeRating", content = ScreenContent.ageRating)

    composable("GameModeFilter", content = ScreenContent.gameModeFilter)

    composable("GameGenreFilter", content = ScreenContent.gameGenreFilter)

    composable(ActionType.CompanyDetail.route(), NavArguments.detailArguments, content = ScreenContent.companyDetail)

    composable("DealsFilter", content = DealsScreenContent.dealsFilter)

    composable("GamesDeals", content = DealsScreenContent.gamesDeals)

    composable("PriceHistory", content = DealsScreenContent.priceHistory)

    composable("SwitchTwoGames", content = DealsScreenContent.switchTwoGames)
}
