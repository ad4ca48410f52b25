/*
 * Logs a screen view to AnalyticsTracker each time the NavController reports a new destination,
 * with variant choosing how the route becomes a screen name and class. Variant 0 reads the whole
 * route as a Tab constant name. Any other variant takes the text before the first slash and spaces
 * out its capital letters. A null route logs nothing.
 */
package app.nav.compose

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.AnalyticsTracker
import app.dispatch.Tab
import java.util.regex.Pattern

class AnalyticsDestinationListener(private val variant: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (variant) {
            0 -> {
                val currentRoute = destination.route
                if (currentRoute != null) {
                    // Enum valueOf throws IllegalArgumentException when the route matches no Tab
                    // constant name exactly.
                    val tab = Tab.valueOf(currentRoute)
                    val screenName = tab.name
                    val screenClass = when (tab) {
                        Tab.Games -> "GamesDashboardScreen"
                        else -> tab.name + "Screen"
                    }
                    AnalyticsTracker.logScreenView(emptyMap(), screenName, screenClass)
                }
            }
            else -> {
                val currentRoute = destination.route
                if (currentRoute != null) {
                    // "GameDetail/42" gives "GameDetail", screen name "Game Detail" and class
                    // "GameDetailScreen"; a route with no slash is kept whole.
                    val routeBase = currentRoute.split("/")[0]
                    // Splits camel case into words, e.g. "GameDetail" -> "Game Detail".
                    val pattern = Pattern.compile("([A-Z])")
                    val spaced = pattern.matcher(routeBase).replaceAll(" \$1")
                    val screenName = spaced.trim()
                    AnalyticsTracker.logScreenView(destination.arguments, screenName, routeBase + "Screen")
                }
            }
        }
    }
}
