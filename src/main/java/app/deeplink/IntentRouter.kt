/*
 * Routes one incoming Intent to navigation calls on the DeeplinkNavigator's helpers and logs an
 * analytics event for each case it handles. route() first branches on the intent action: a VIEW
 * URI or a shortcut action. It then checks the gameIds, gameId and dashboardItem extras on their
 * own, so one intent can trigger several navigations, in that order. VIEW URIs go through
 * handleView, which tries the promotional patterns first, then the game, event and company paths,
 * and records an exception when none match. The navigator creates a new router for each intent and
 * runs it in its IO coroutine scope.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.deeplink.DeeplinkNavigator.Companion.pathSegment
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import java.security.InvalidParameterException
import app.games3.TitleResId
import app.events.ActionType
import app.ui.setup.Tab

/**
 * Routes an incoming [intent] to the appropriate navigation action.
 *
 * Handles:
 * - App shortcuts (action-based)
 * - Widget intents (gameIds / gameId extras)
 * - Deeplinks (intent.data URI)
 * - Dashboard item selection (dashboardItem extra)
 *
 * Does not hold mutable state; all context comes from the [navigator].
 */
internal class IntentRouter(
    private val intent: Intent,
    private val navigator: DeeplinkNavigator,
) {
    /**
     * The action branch and the three extra checks are not exclusive, so every matching stage runs
     * in sequence.
     */
    suspend fun route() {
        when (intent.action) {
            // A VIEW intent without a data URI does nothing at this stage.
            Intent.ACTION_VIEW -> intent.data?.let { handleView(it) }
            "android.intent.action.TRANSFER" -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_TRANSFER_SHORTCUT)
                // The transfer shortcut switches to the Gallery tab and sends the transfer
                // navigation before routing to the QR scan action.
                navigator.transferNav.navigateToTab(Tab.Gallery)
                navigator.transferNav.sendTransferNav()
                navigator.router.navigate(ActionType.ScanQrCode)
            }

            "android.intent.action.GAMES_SEARCH" -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAMES_SEARCH_SHORTCUT)
                navigator.gamesNav.navigateToTab(Tab.Games)
                navigator.gamesNav.sendGameSearch()
                navigator.router.navigate(ActionType.GamesSearch)
            }

            "android.intent.action.NEWS" -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAMES_SEARCH_SHORTCUT)
                navigator.newsNav.navigateToTab(Tab.News)
                navigator.newsNav.triggerNewsFeedRefresh()
            }
        }
        // Widget intent: list of game IDs passed as extra
        intent.getStringExtra("gameIds")?.let { raw ->
            val gameIds = raw.split(";").mapNotNull { it.toLongOrNull() }
            when {
                // Entries that fail toLongOrNull are dropped. For example, "12;abc;7" yields [12,
                // 7] and takes the list branch, while "5;" yields [5] and opens the detail screen.
                // A value with no valid number matches neither branch.
                gameIds.size == 1 -> {
                    AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAME_DETAIL_WIDGET)
                    navigator.tabSelector.select(Tab.Games)
                    navigator.openGameDetail(gameIds.first())
                    navigator.router.navigate(ActionType.GameDetail)
                }

                gameIds.isNotEmpty() -> {
                    AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAME_LIST_WIDGET)
                    // IDs the repository cannot resolve are dropped, so the list can hold fewer
                    // games than gameIds.
                    val games = gameIds.mapNotNull { navigator.gameRepo.get(it) }
                    navigator.tabSelector.select(Tab.Games)
                    navigator.listNav.openList(TitleResId(R.string.filter_widget, games))
                    navigator.router.navigate(ActionType.GamesSimpleList)
                }
            }
        }
        // "gameId" Long extra
        intent.getLongExtra("gameId", 0)
            .takeIf { it > 0 }
            ?.let { id ->
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAME_DETAIL_WIDGET)
                // This runs only for a positive gameId extra, because a missing extra returns the
                // default 0, which takeIf filters out.
                navigator.openGameDetail(id)
                navigator.router.navigate(ActionType.GameDetail)
            }
        // "dashboardItem" String extra
        intent.getStringExtra("dashboardItem")?.let { itemName ->
            runCatching { Tab.valueOf(itemName) }
                .onSuccess { tab -> navigator.tabSelector.select(tab) }
        }
        // The flag is set after every stage, even when no branch matched, because nothing here
        // depends on whether anything was handled.
        navigator.launchHandled = true
    }

    /** Handles an ACTION_VIEW [uri]. */
    private suspend fun handleView(uri: Uri) {
        // Promotional deeplinks: prilazo://lgn/code/<code> or https://<host>/lgn/code/<code>
        val isPromo = if (uri.scheme == "prilazo" &&
            uri.host == "lgn" &&
            uri.pathSegment(0) == "code" &&
            !uri.pathSegment(1).isNullOrBlank() &&
            uri.pathSegments.size == 2
        ) {
            true
        } else if (uri.scheme == "https" &&
            uri.host == "deeplinks.example" &&
            uri.pathSegment(0) == "lgn" &&
            uri.pathSegment(1) == "code" &&
            !uri.pathSegment(2).isNullOrBlank() &&
            uri.pathSegments.size == 3
        ) {
            true
        } else false
        // The custom-scheme form needs exactly two path segments and the https form exactly three,
        // with a non-blank code in both. Any extra trailing segment makes the URI fail the promo
        // check.
        if (isPromo) {
            handlePromo(uri)
            return
        }
        // Game detail deeplink: /game/<id>
        if (uri.host == "deeplinks.example" && uri.pathSegment(0) == "game" && uri.pathSegment(
                1
            )?.toLongOrNull() != null
        ) {
            // The ID is parsed again. The condition already proved it parses, so the let always
            // runs. Only the host is compared, so any scheme with this host matches.
            uri.pathSegment(1)?.toLongOrNull()?.let { id ->
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_GAME_DETAIL_DEEPLINK)
                navigator.openGameDetail(id)
                navigator.router.navigate(ActionType.GameDetail)
            }
            return
        }
        // Event detail deeplink: /events/<id>
        if (uri.host == "deeplinks.example" && uri.pathSegment(0) == "events" && uri.pathSegment(
                1
            )?.toLongOrNull() != null
        ) {
            uri.pathSegment(1)?.toLongOrNull()?.let { id ->
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_EVENT_DETAIL_DEEPLINK)
                // Event links select the Events tab themselves, whereas company links below send
                // only the ID.
                navigator.tabSelector.select(Tab.Events)
                navigator.eventNav.sendEventDetail(id)
                navigator.router.navigate(ActionType.EventDetail)
            }
            return
        }
        // Company detail deeplink: /companies/<id>
        if (uri.host == "deeplinks.example" && uri.pathSegment(0) == "companies" && uri.pathSegment(
                1
            )?.toLongOrNull() != null
        ) {
            uri.pathSegment(1)?.toLongOrNull()?.let { id ->
                AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_COMPANY_DETAIL_DEEPLINK)
                navigator.companyNav.sendCompanyIdWithChannel(id)
                navigator.router.navigate(ActionType.CompanyDetail)
            }
            return
        }
        AnalyticsTracker.recordException(
            InvalidParameterException("Deeplink was not processed: $uri")
        )
    }

    /** Processes a promotional [uri] and navigates to the promotional screen. */
    private suspend fun handlePromo(uri: Uri) {
        val promoCode = uri.lastPathSegment ?: return
        AnalyticsTracker.logEvent(AnalyticsEvent.Intent.ACTION_OPEN_PROMOTIONAL_DEEPLINK)
        navigator.promoNav.sendPromotional(promoCode)
        navigator.router.navigate(ActionType.Promotional)
    }
}
