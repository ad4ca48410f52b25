/*
 * Loads one company's detail from PrilaZoService, turns it into CompanyState for the company
 * screen and routes the screen's actions. Construction starts the first load, and onRefresh can
 * repeat it, first marking the state as loading and clearing any earlier error. GameState and
 * ClientState are shared with other screens: the chosen game or game list is written there before
 * Router is asked to navigate, so the values are in place when the route is handled.
 */
package companies

import androidx.lifecycle.viewModelScope
import app.base.UiState
import app.deeplink.GameState
import app.deeplink.Router
import app.error.ErrorInfo
import app.events.ActionType
import app.events.DefaultEventHandler
import app.games2.ClientState
import app.games3.TitleResId
import app.share.CustomTabLauncher
import app.share.TextShareLauncher
import app.util.GameMappers
import company.CompanyGameGroup
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import kotlin.coroutines.cancellation.CancellationException

/** The company screen: the company (null until loaded) and whether a load runs or failed. */
data class CompanyState(val isLoading: Boolean, val company: CompanyDetail?, val error: ErrorInfo?) : UiState

/** View model of the company detail (the name the company screen asks for): the company and its games. */
class TimerViewModel(
    private val companyId: Long,
    private val service: PrilaZoService,
    private val gameState: GameState,
    private val router: Router,
    private val share: TextShareLauncher,
    private val links: CustomTabLauncher,
    private val back: DefaultEventHandler,
    private val lists: ClientState,
) : BaseViewModel<CompanyState>(CompanyState(true, null, null)) {

    init {
        onRefresh()
    }

    fun onRefresh() {
        setState(currentState.copy(isLoading = true, error = null))
        viewModelScope.launch {
            val body = try {
                service.getCompanyDetail(companyId).body()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // A null body comes from a thrown request or a response without a body; it keeps the
            // old company and only sets the error.
            setState(if (body == null) {
                currentState.copy(isLoading = false, error = ErrorInfo(message = "Request failed"))
            } else {
                val company = body.company
                val games = CompanyGames(
                    body.developed_and_published_games.map { GameMappers.toGame(it) },
                    body.developed_games.map { GameMappers.toGame(it) },
                    body.published_games.map { GameMappers.toGame(it) },
                )
                val detail = CompanyDetail(
                    company.id, company.name, company.description, company.logo?.url,
                    company.websites.orEmpty().map { it.url }, company.url,
                    "https://deeplinks.example/companies/${company.id}", games,
                )
                // Success replaces the whole state, which also drops any earlier error.
                CompanyState(false, detail, null)
            })
        }
    }

    fun onGoBack() = back.sendDefaultEvent()

    fun onOpenGame(game: Game) {
        // GameState is filled before the route is sent, so a screen that reads it on arrival sees
        // this game.
        gameState.game = game
        gameState.gameId = game.id
        viewModelScope.launch { router.navigate(ActionType.GameDetail) }
    }

    /** Opens one group of the company's games as a titled list. */
    fun onOpenGameGroup(group: CompanyGameGroup, games: List<Game>) {
        lists.settings = TitleResId(group.titleRes, games)
        viewModelScope.launch { router.navigate(ActionType.GamesSimpleList) }
    }

    fun onShare() {
        // Does nothing while no company has been loaded.
        currentState.company?.shareUrl?.let { share.sendText(it) }
    }

    fun onOpenUrl(url: String) = links.openUrl(url)
}
