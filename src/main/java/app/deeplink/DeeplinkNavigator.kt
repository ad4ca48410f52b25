package app.deeplink

import android.content.Intent
import android.net.Uri
import app.ui.setup.Tab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ui.GamesNavigation
import app.ui.TransferNavigation
import app.ui.NewsNavigation

/**
 * Navigates to different screens based on deeplinks and shortcut intents received
 * from the activity.
 */
class DeeplinkNavigator(
    val gameState: GameState,
    val transferNav: TransferNavigation,
    val gamesNav: GamesNavigation,
    val newsNav: NewsNavigation,
    val promoNav: PromotionalNavigation,
    val eventNav: EventsNavigation,
    val listNav: ListNavigation,
    val companyNav: CompanyNavigation,
    val gameRepo: GameDao,
    val tabSelector: TabSelector,
    val router: Router,
) : CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Set to true once an incoming intent has been fully routed.
     */
    var launchHandled = false

    /**
     * Main entry point for an incoming [intent].
     */
    fun handleIntent(intent: Intent) = launch {
        // A new router is built for each intent, so no routing state carries over between intents.
        IntentRouter(intent, this@DeeplinkNavigator).route()
    }

    /**
     * Opens the game detail screen for [id].
     */
    fun openGameDetail(id: Long) {
        tabSelector.select(Tab.Games)
        // The previous game is cleared before the new id is set and sent, so detail never pairs
        // the new id with the old game.
        gameState.game = null
        gameState.gameId = id
        gameState.sendGameDetail(id)
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    companion object {
        /** Extracts a single path segment from a [Uri] by zero-based [index]. */
        @JvmStatic
        fun Uri.pathSegment(index: Int): String? =
            pathSegments.getOrNull(index)
    }
}
