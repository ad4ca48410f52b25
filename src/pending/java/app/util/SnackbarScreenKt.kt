/*
 * Hosts the home shell: SnackbarScreen gets HomeViewModel from Koin, observes it, collects its
 * UiState and passes that state with the view model's callbacks to SnackbarScreenContent, which
 * creates a nav controller and renders HomeContent inside AppScreen. AnimatedSnackbar shows
 * snackbar messages and lifts the snackbar host while the current route is a home destination.
 * ToolbarSnackbar carries out pending navigation events, and NamedLabel hosts the home destination
 * graph. Both event handlers follow the same order: act on the event, then call the matching
 * consume callback. registerSerializers binds extra types to an existing Koin definition's
 * factory.
 */
package app.util

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import common.ObserveViewModel
import home.HomeViewModel
import home.UiState
import kotlinx.coroutines.launch
import navigation.HomeDestination
import navigation.homeDestinations
import org.koin.androidx.compose.koinViewModel
import org.koin.core.definition.KoinDefinition
import org.koin.ext.getFullName
import theme.AppScreen
import kotlin.reflect.KClass

@Composable
fun SnackbarScreen() {
    val vm = koinViewModel<HomeViewModel>()
    ObserveViewModel(vm)
    val state by vm.state.collectAsState()
    SnackbarScreenContent(
        state = state,
        onNavigate = vm::onConsumeNavigationEvent,
        onSnackbarConsumed = vm::onConsumeSnackbarEvent,
        onToolbarColor = vm::onUpdateToolbarColor,
    )
}

@Composable
fun SnackbarScreenContent(
    state: UiState,
    onNavigate: () -> Unit,
    onSnackbarConsumed: () -> Unit,
    onToolbarColor: (Int) -> Unit,
) {
    val navController = rememberNavController()
    navController.addOnDestinationChangedListener { _, _, _ -> }
    AppScreen(state.error, false, null) {
        HomeContent(
            onToolbarColor,
            state,
            onNavigate,
            navController,
            onSnackbarConsumed
        )
    }
}

@Composable
fun BoxScope.AnimatedSnackbar(
    onSnackbarConsumed: () -> Unit,
    state: UiState,
    navController: NavHostController,
) {
    // bottomBarVisible starts as true and is afterwards set only by the destination listener
    // below.
    val bottomBarVisible = remember { mutableStateOf(true) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // When snackbarMessages is null, both message and text are null and no snackbar is shown.
    val messageState = state.snackbarMessages?.collectAsState()
    val message = messageState?.value
    // A message resource takes precedence over the plain message text.
    val text = message?.messageRes?.let { stringResource(it) } ?: message?.message
    // SideEffect runs after every successful composition. When there is text, showSnackbar is
    // launched in the remembered scope, and the consume callback runs at once, without waiting for
    // the snackbar to finish.
    SideEffect {
        if (text != null) {
            scope.launch { snackbarHostState.showSnackbar(text) }
            onSnackbarConsumed()
        }
    }
    // The flag becomes true only when the new route equals the name of a HomeDestination entry;
    // any other route, such as a detail screen, sets it to false.
    val listener = remember(bottomBarVisible) {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            bottomBarVisible.value = HomeDestination.entries.any { it.name == destination.route }
        }
    }
    // The listener is added for this controller and removed when the effect leaves or its keys
    // change, so it is never left attached to an old controller.
    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The padding is 80.dp while a home destination is shown and 0.dp otherwise, and
    // AnimatedContent animates the switch between the two.
    val bottomPadding = if (bottomBarVisible.value) 80.dp else 0.dp
    AnimatedContent(
        targetState = bottomPadding,
        modifier = Modifier.align(Alignment.BottomCenter),
        label = "AnimatedSnackbar"
    ) { padding ->
        SnackbarHost(snackbarHostState, Modifier.padding(bottom = padding))
    }
}

@Composable
fun ToolbarSnackbar(
    onNavigate: () -> Unit,
    state: UiState,
    navController: NavHostController,
) {
    // The event is null when navigationEvents is null or holds no event.
    val event = state.navigationEvents?.collectAsState()?.value
    // Navigation happens before the consume callback, so the route is taken from the event while
    // that event is still current.
    SideEffect {
        if (event != null) {
            navController.navigate(event.route)
            onNavigate()
        }
    }
}

@Composable
fun NamedLabel(navController: NavHostController, destination: HomeDestination) {
    // The start destination is the entry's name, the same string AnimatedSnackbar compares routes
    // against.
    NavHost(
        navController = navController,
        startDestination = destination.name,
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        homeDestinations()
    }
}

fun KoinDefinition<*>.registerSerializers(
    kClasses: Array<KClass<out Any>>,
) {
    // The extra classes are appended to the bean definition's secondaryTypes, and each class is
    // mapped in the module to this same factory.
    val instanceFactory = factory
    val definition = instanceFactory.beanDefinition
    definition.secondaryTypes = definition.secondaryTypes + kClasses
    for (kClass in kClasses) {
        // Mapping key: class name, empty qualifier, scope qualifier.
        val key = "${kClass.getFullName()}::${definition.scopeQualifier}"
        // Every listed class resolves through one shared factory. For a class com.x.Foo with scope
        // qualifier Q, the key is "com.x.Foo::Q", and an existing mapping with that key is
        // overwritten.
        module.mappings[key] = instanceFactory
    }
}
