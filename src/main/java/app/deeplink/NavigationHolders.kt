package app.deeplink

import app.dispatch.Tab
import app.events.ActionType
import app.games3.GameInfo
import app.games3.TitleResId
import app.storage.GamesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/** The tab the shell is asked to show; the shell consumes the request once it has navigated. */
class TabSelector {
    private val target = MutableStateFlow<Tab?>(null)
    val navigationTarget = target.asStateFlow()

    fun select(tab: Tab) {
        target.value = tab
    }

    fun consume() {
        target.value = null
    }
}

/** Full-screen routes asked for from outside a screen, in order; the shell navigates to each. */
class Router {
    private val routes = Channel<ActionType>(Channel.UNLIMITED)
    val requests = routes.receiveAsFlow()

    /** Sent on the main thread, where the shell navigates, also when asked from a background thread (deeplinks). */
    suspend fun navigate(type: ActionType) = withContext(Dispatchers.Main.immediate) {
        routes.send(type)
    }
}

/** The game the detail screen shows, and the ids sent to it. */
class GameState {
    @Volatile
    var game: GameInfo? = null

    @Volatile
    var gameId: Long? = null
    private val ids = Channel<Long>(Channel.CONFLATED)
    val gameDetail = ids.receiveAsFlow()

    fun sendGameDetail(id: Long) {
        ids.trySend(id)
    }
}

/** The promo code the Promotional screen activates; it stays until the next one is sent. */
class PromotionalNavigation {
    private val codes = MutableStateFlow<String?>(null)
    val promotional = codes.filterNotNull()
    val code: String? get() = codes.value

    suspend fun sendPromotional(code: String) {
        codes.value = code
    }
}

class EventsNavigation {
    private val ids = Channel<Long>(Channel.CONFLATED)
    val eventDetail = ids.receiveAsFlow()

    fun sendEventDetail(id: Long) {
        ids.trySend(id)
    }
}

class CompanyNavigation {
    private val ids = Channel<Long>(Channel.CONFLATED)
    val companyId = ids.receiveAsFlow()

    suspend fun sendCompanyIdWithChannel(id: Long) {
        ids.send(id)
    }
}

/** The titled game list that GamesSimpleList opens with. */
class ListNavigation {
    private val lists = MutableStateFlow<TitleResId?>(null)
    val list = lists.asStateFlow()

    fun openList(list: TitleResId) {
        lists.value = list
    }
}

/** Games the app keeps on the device, by id. */
class GameDao(private val games: GamesRepository) {
    fun get(id: Long): GameInfo? = games.getGameDetail(id)
}
