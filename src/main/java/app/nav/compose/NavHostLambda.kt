package app.nav.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Non-composable lambdas used by the navigation host and the navigation bar.
 * [variant] selects which lambda an instance stands for.
 */
class NavHostLambda(private val variant: Int) : (Any?) -> Any? {

    /**
     * Variants 0 to 2 ignore the argument. Every other variant treats it as the graph to fill.
     */
    override fun invoke(p0: Any?): Any? {
        return when (variant) {
            0 -> Unit
            1 -> EnterTransition.None
            2 -> ExitTransition.None
            else -> {
                // Any variant above 2 lands here, so the argument must be a NavGraphBuilder or the
                // cast throws.
                val builder = p0 as NavGraphBuilder
                // These routes must equal Tab constant names, because AnalyticsDestinationListener
                // variant 0 passes routes to Tab.valueOf, which throws on any other string.
                builder.composable("Gallery", content = NavGraphComposables.gallery)
                builder.composable("More", content = NavGraphComposables.more)
                builder.composable("News", content = NavGraphComposables.news)
                builder.composable("Games", content = NavGraphComposables.games)
                Unit
            }
        }
    }

    companion object {
        /** Item click handler that does nothing. */
        @JvmField
        val NO_OP_ITEM_CLICK = NavHostLambda(0)

        @JvmField
        val NO_ENTER_TRANSITION = NavHostLambda(1)

        @JvmField
        val NO_EXIT_TRANSITION = NavHostLambda(2)

        /** Registers the Gallery, More, News and Games destinations. */
        @JvmField
        val NAV_GRAPH_BUILDER = NavHostLambda(3)
    }
}
