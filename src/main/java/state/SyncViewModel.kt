/*
 * Drives the detail screen of the event whose eventId the view model is built with. The detail
 * loads on creation and again on onRefresh, and sharing and playback leave the app through
 * intents. A game tap passes the game id through GameState before the game detail opens.
 */
package state

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.deeplink.GameState
import app.deeplink.Router
import app.event.EventRepository
import app.events.ActionType
import app.state.EventVideo
import app.viewmodel.StateViewModel
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import navigation.DefaultEvent

/** Prefix of the link shared for an event; the event id is appended. */
const val EVENT_SHARE_URL = "https://events-share.example/events/"

/** Detail of one event: loads it once created; share, play and game links leave the screen. */
class SyncViewModel(
    val eventId: Long,
    val repository: EventRepository,
    private val context: Context,
    private val gameState: GameState,
    private val router: Router,
) : StateViewModel<LoadState>(LoadState(isLoading = true, error = null, eventDetail = null)) {
    init {
        launch { eventDetailLoader(this) }
    }

    fun onBack() = DefaultEvent.send()

    fun onRefresh() {
        // The loading flag is raised before the reload starts.
        setState(currentState().copy(isLoading = true))
        launch { eventDetailLoader(this) }
    }

    fun onOpenGame(game: Game) {
        AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_GAME, AnalyticsParams(gameId = game.id))
        // The id is handed over before navigating, because the navigate call passes no id.
        gameState.sendGameDetail(game.id)
        launch { router.navigate(ActionType.GameDetail) }
    }

    fun onShareEvent() {
        AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_SHARE)
        // For eventId 42, the shared text is EVENT_SHARE_URL followed by 42.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, EVENT_SHARE_URL + eventId)
        // The chooser lets the user pick the target app, and NEW_TASK lets a non-activity context
        // start it.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onPlayClick(url: String) {
        AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_PLAY)
        openUrl(url)
    }

    fun onOpenVideo(video: EventVideo) {
        AnalyticsTracker.logEvent(AnalyticsEvent.EventDetail.CLICK_GAME_VIDEO)
        openUrl(video.videoUrl)
    }

    /**
     * Opens the url in whichever app handles ACTION_VIEW for it.
     */
    private fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
