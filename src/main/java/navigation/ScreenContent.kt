/*
 * Maps every full-screen route of the navigation graph to the composable it draws, as lambdas that
 * receive the route's back stack entry. Most routes ignore the entry, and the detail routes read
 * their id argument from it. When that id is absent, companyDetail and eventId wait for the first
 * id on a navigation channel and keep it in saveable state, and they draw nothing until an id is
 * known. Some routes first pass their view model to HandleViewModelEvents and then draw the route.
 */
package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import app.deeplink.CompanyNavigation
import app.deeplink.EventsNavigation
import app.ui.viewmodel.HandleViewModelEvents
import kotlinx.coroutines.flow.first
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.ui.ConnectScreen
import app.ui.HomeScreens
import app.ui.TransferScreen

/**
 * Runs inside the navigation transition's AnimatedContentScope, and the back stack entry carries
 * the route's arguments.
 */
typealias ScreenEntry = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/** Content of each full-screen route of NavGraph. */
object ScreenContent {
    val countrySetting: ScreenEntry = { app.country.CountrySettingRoute() }
    val dashboard: ScreenEntry = { games.ui.GamesRoute() }
    val favorites: ScreenEntry = { app.util.GamesScreen() }
    val gameNews: ScreenEntry = { app.ui.ArticleScreen() }
    val iconSetting: ScreenEntry = { app.util.IconSettingRoute() }
    val manualConnect: ScreenEntry = { HomeScreens.HomeScreen() }
    val theme: ScreenEntry = { app.ui.ThemeRoute() }
    val transfer: ScreenEntry = { TransferScreen() }
    val gameDetail: ScreenEntry = { entry -> app.games.detail.GameDetailRoute(entry) }
    val scanQrCode: ScreenEntry = { ConnectScreen() }
    val subscription: ScreenEntry = { app.util.SubscriptionScreen() }
    val gamesSearch: ScreenEntry = { app.games.search.GamesSearchRoute() }
    val gamesList: ScreenEntry = { games.GamesListRoute() }
    val gamesSimpleList: ScreenEntry = { app.games.search.GamesSimpleListRoute() }
    val renameSection: ScreenEntry = { entry -> app.ui.ShowGallerySection() }
    /**
     * The SearchState view model is passed to HandleViewModelEvents before the review route draws.
     */
    val gameReviews: ScreenEntry = { HandleViewModelEvents(koinViewModel<app.games.search.SearchState>()); app.util.ReviewRoute() }
    val gameGenres: ScreenEntry = { app.util.GameGenresScreen() }
    val favoritesCategory: ScreenEntry = { app.util.FavoritesCategoryScreen() }
    val onboarding: ScreenEntry = { app.util.OnboardingRoute() }
    val bestGames: ScreenEntry = { app.games.search.BestGamesRoute() }
    /**
     * A missing code argument reaches PromotionalScreen as null.
     */
    val promotional: ScreenEntry = { entry -> app.promo.PromotionalScreen(entry.arguments?.getString("code")) }
    val videos: ScreenEntry = { app.ui.ScreenComposables.NewsScreen() }
    val articles: ScreenEntry = { app.ui.NewsScreen() }
    val events: ScreenEntry = { app.util.EventsScreen(com.valentinilk.shimmer.rememberShimmer(com.valentinilk.shimmer.ShimmerBounds.View)) }
    /**
     * Nothing is drawn while eventId still returns null.
     */
    val eventDetail: ScreenEntry = { entry -> eventId(entry)?.let { app.util.EventScreen(it) } }
    val ageRating: ScreenEntry = { HandleViewModelEvents(koinViewModel<app.gamedetail.LoginViewModel>()); app.util.RatingScreen() }
    val gameModeFilter: ScreenEntry = { app.ui.FilterScreen(app.deals.DealsCategory.MODE) }
    /**
     * This is the same screen as gameModeFilter, and only the DealsCategory differs.
     */
    val gameGenreFilter: ScreenEntry = { app.ui.FilterScreen(app.deals.DealsCategory.GENRE) }
    /**
     * Worked case: an entry id of -1 becomes null, so the effect waits on the channel. If 42
     * arrives, the TimerViewModel is built with 42 and GameDetailRoute(42) draws.
     */
    val companyDetail: ScreenEntry = { entry ->
        // The id comes from the route's id argument, else from CompanyNavigation (deeplinks, game detail).
        val navigation = koinInject<CompanyNavigation>()
        // Saved with the back stack entry: the channel's id is read once, and a return here must find it.
        var companyId by rememberSaveable { mutableStateOf(entry.arguments?.getLong("id")?.takeIf { it > 0 }) }
        LaunchedEffect(companyId) { if (companyId == null) companyId = navigation.companyId.first() }
        companyId?.let { id ->
            HandleViewModelEvents(koinViewModel<companies.TimerViewModel>(parameters = { parametersOf(id) }))
            app.ui.GameDetailRoute(id)
        }
    }
}

/** The EventDetail route's event: the route's id argument, else the one sent to EventsNavigation (deeplinks). */
@Composable
private fun eventId(entry: NavBackStackEntry): Long? {
    val eventsNavigation = koinInject<EventsNavigation>()
    // Saved with the back stack entry: the channel's id is read once, and a return here must find it.
    var id by rememberSaveable { mutableStateOf(entry.arguments?.getLong("id")?.takeIf { it > 0 }) }
    // Only a missing id suspends on the channel. Once the id is set, the key changes and the
    // effect reruns, but it finds an id and does nothing.
    LaunchedEffect(id) { if (id == null) id = eventsNavigation.eventDetail.first() }
    // This is null until an argument above 0 or the channel's first id is known.
    return id
}
