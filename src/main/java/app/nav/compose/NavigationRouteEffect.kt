package app.nav.compose

import androidx.navigation.NavController
import app.dispatch.Tab
import app.main.MainUiState
import app.util.logDebug
import kotlinx.coroutines.CoroutineScope

/** Navigates to the tab requested in [state] when it differs from [currentRoute]. */
class NavigationRouteEffect(
    private val state: MainUiState,
    private val currentRoute: String?,
    private val navController: NavController,
    private val onNavigated: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = state.navigationTarget
        if (target != null) {
            val current = currentRoute
            // Does nothing while no route is showing or when the target is already current, and
            // onNavigated then is not called.
            if (current != null && current != target.name) {
                logDebug("Navigation") { "navigating to ${target.name}" }
                // Games, the home tab, always gets a fresh navigate, adding an entry even if HOME is already on
                // the back stack.
                if (target != Tab.Games) {
                    // Returns to an existing back stack entry of the tab, or opens it when there is none.
                    if (!navController.popBackStack(target.name, false, true)) {
                        navController.navigate(target.name)
                    }
                } else {
                    navController.navigate(target.name)
                }
                onNavigated()
            }
        }
    }
}
