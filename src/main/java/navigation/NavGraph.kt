package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import deals.DealsScreenContent

import routes.ActionType
import routes.NavArguments

import app.util.X6_2

import n4.C_2

/**
 * The enter and exit lambdas ignore their scope and always return the same value, so every route
 * registered in NavGraph shares one transition.
 */
internal val navHostEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = { EnterTransition.None }

/**
 * Routes that pass an argument list use 252 instead of 254. The mask must change whenever an
 * argument list is added or removed.
 */
internal val navHostExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = { ExitTransition.None }

// The last argument marks which parameters take their default values.
internal fun NavGraph(): C_2.() -> Unit = {
    X6_2.a(this, "CountrySetting", null, ScreenContent.countrySetting, 254)

    X6_2.a(this, "Dashboard", null, ScreenContent.dashboard, 254)

    X6_2.a(this, "Favorites", null, ScreenContent.favorites, 254)

    X6_2.a(this, "GameNews", null, ScreenContent.gameNews, 254)

    X6_2.a(this, "IconSetting", null, ScreenContent.iconSetting, 254)

    X6_2.a(this, "ManualConnect", null, ScreenContent.manualConnect, 254)

    X6_2.a(this, "Theme", null, ScreenContent.theme, 254)

    X6_2.a(this, "Transfer", null, ScreenContent.transfer, 254)

    X6_2.a(this, ActionType.GameDetail.route(), NavArguments.detailArguments, ScreenContent.gameDetail, 252)

    X6_2.a(this, "ScanQrCode", null, ScreenContent.scanQrCode, 254)

    X6_2.a(this, "Subscription", null, ScreenContent.subscription, 254)

    X6_2.a(this, "GamesSearch", null, ScreenContent.gamesSearch, 254)

    X6_2.a(this, "GamesList", null, ScreenContent.gamesList, 254)

    X6_2.a(this, "GamesSimpleList", null, ScreenContent.gamesSimpleList, 254)

    X6_2.a(this, "RenameSection", null, ScreenContent.renameSection, 254)

    X6_2.a(this, "GameReviews", null, ScreenContent.gameReviews, 254)

    X6_2.a(this, "GameGenres", null, ScreenContent.gameGenres, 254)

    X6_2.a(this, "FavoritesCategory", null, ScreenContent.favoritesCategory, 254)

    X6_2.a(this, "Onboarding", null, ScreenContent.onboarding, 254)

    X6_2.a(this, "BestGames", null, ScreenContent.bestGames, 254)

    X6_2.a(this, "Promotional/{code}", NavArguments.promotionalArguments, ScreenContent.promotional, 252)

    X6_2.a(this, "Videos", null, ScreenContent.videos, 254)

    X6_2.a(this, "Articles", null, ScreenContent.articles, 254)

    X6_2.a(this, "Events", null, ScreenContent.events, 254)

    X6_2.a(this, ActionType.EventDetail.route(), NavArguments.detailArguments, ScreenContent.eventDetail, 252)

    X6_2.a(this, "AgeRating", null, ScreenContent.ageRating, 254)

    X6_2.a(this, "GameModeFilter", null, ScreenContent.gameModeFilter, 254)

    X6_2.a(this, "GameGenreFilter", null, ScreenContent.gameGenreFilter, 254)

    X6_2.a(this, ActionType.CompanyDetail.route(), NavArguments.detailArguments, ScreenContent.companyDetail, 252)

    X6_2.a(this, "DealsFilter", null, DealsScreenContent.dealsFilter, 254)

    X6_2.a(this, "GamesDeals", null, DealsScreenContent.gamesDeals, 254)

    X6_2.a(this, "PriceHistory", null, DealsScreenContent.priceHistory, 254)

    X6_2.a(this, "SwitchTwoGames", null, DealsScreenContent.switchTwoGames, 254)
}
