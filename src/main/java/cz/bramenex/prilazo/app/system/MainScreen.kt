package cz.bramenex.prilazo.app.system

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.deeplink.PromotionalNavigation
import app.deeplink.Router
import app.events.ActionType
import app.onboarding.OnboardingFlag
import app.deeplink.TabSelector
import app.dispatch.Tab
import app.main.MainUiState
import app.messaging.DispatcherHolder
import app.nav.compose.AnalyticsDestinationListener
import app.nav.compose.NavGraphComposables
import app.nav.compose.NavHostLambda
import app.nav.compose.NavigationBarSection
import app.nav.compose.NavigationRouteEffect
import app.ui.compose2.AppBackground
import app.ui.compose2.AppTheme
import navigation.NavGraph
import navigation.navHostEnterTransition
import navigation.navHostExitTransition
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import settings.ThemeStore

/** Route of the shell, the bottom bar with its tabs, in the full-screen graph. */
const val HOME_ROUTE = "Home"

/**
 * The app shell: the full-screen graph of NavGraph with the tabbed home at its start. Tab requests
 * from TabSelector and routes from Router, sent by deeplinks and shortcuts, are navigated here.
 */
@Composable
fun MainScreen() {
    val tabSelector = koinInject<TabSelector>()
    val router = koinInject<Router>()
    val messenger = koinInject<DispatcherHolder>()
    val navController = rememberNavController()
    val tabController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val message by messenger.messages.collectAsState()
    val target by tabSelector.navigationTarget.collectAsState()
    val promoNav = koinInject<PromotionalNavigation>()
    val tabEntry by tabController.currentBackStackEntryAsState()
    val tabRoute = tabEntry?.destination?.route
    val route = navController.currentBackStackEntryAsState().value?.destination?.route

    DisposableEffect(navController, tabController) {
        val screens = AnalyticsDestinationListener(1)
        val tabs = AnalyticsDestinationListener(0)
        navController.addOnDestinationChangedListener(screens)
        tabController.addOnDestinationChangedListener(tabs)
        onDispose {
            navController.removeOnDestinationChangedListener(screens)
            tabController.removeOnDestinationChangedListener(tabs)
        }
    }
    // A tab asked for is shown over any full-screen route. A route asked for opens on top of the
    // tab asked for with it, so that tab is applied first.
    suspend fun showTab(tab: Tab?) {
        if (tab == null) return
        navController.popBackStack(HOME_ROUTE, false)
        val current = tabController.currentBackStackEntryFlow.first().destination.route
        coroutineScope { NavigationRouteEffect(MainUiState(tab), current, tabController) {}(this) }
        tabSelector.consume()
    }
    LaunchedEffect(target) { showTab(target) }
    LaunchedEffect(router) {
        router.requests.collect { type ->
            showTab(tabSelector.navigationTarget.value)
            // The dashboard is the shell itself (NavigationAction's PopTo returns to it): the
            // onboarding's end lands there and leaves no way back into the onboarding.
            if (type == ActionType.Dashboard) navController.popBackStack(HOME_ROUTE, false)
            else navController.navigate(if (type == ActionType.Promotional) "Promotional/${promoNav.code}" else type.name)
        }
    }
    // A first start opens the onboarding over the shell.
    val onboardingFlag = koinInject<OnboardingFlag>()
    LaunchedEffect(onboardingFlag) {
        if (onboardingFlag.showOnboarding) router.navigate(ActionType.Onboarding)
    }
    LaunchedEffect(message) {
        val content = message ?: return@LaunchedEffect
        messenger.consume()
        val text = content.stringId?.let { context.getString(it) } ?: content.text
        // Shown in the screen's scope: consume() restarts this effect, which would cancel it.
        if (text != null) scope.launch { snackbarHostState.showSnackbar(text) }
    }

    val themeOptions by koinInject<ThemeStore>().themeOptions.collectAsState()
    AppTheme(themeOptions = themeOptions) {
        AppBackground()
        NavHost(
            navController = navController,
            startDestination = HOME_ROUTE,
            enterTransition = navHostEnterTransition,
            exitTransition = navHostExitTransition,
        ) {
            composable(HOME_ROUTE) { Home(tabController, tabRoute, snackbarHostState) }
            NavGraph()(this)
        }
        // A full-screen route has no bottom bar of its own: its messages (a failed purchase, a
        // restore) show at the bottom edge over it, as Home's Scaffold shows them over the tabs.
        if (route != null && route != HOME_ROUTE) {
            Box(Modifier.fillMaxSize().navigationBarsPadding(), contentAlignment = Alignment.BottomCenter) { SnackbarHost(snackbarHostState) }
        }
    }
}

@Composable
private fun Home(tabController: NavHostController, tabRoute: String?, snackbarHostState: SnackbarHostState) {
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            NavigationBarSection(
                items = Tab.entries,
                selectedDestination = Tab.entries.firstOrNull { it.name == tabRoute } ?: Tab.Games,
                onItemClick = { tab ->
                    if (!tabController.popBackStack(tab.name, false)) tabController.navigate(tab.name)
                },
            )
        },
    ) { padding ->
        NavHost(
            navController = tabController,
            startDestination = Tab.Games.name,
            modifier = Modifier.padding(padding),
            enterTransition = navHostEnterTransition,
            exitTransition = navHostExitTransition,
        ) {
            NavHostLambda.NAV_GRAPH_BUILDER(this)
            composable(Tab.Events.name, content = NavGraphComposables.events)
        }
    }
}
