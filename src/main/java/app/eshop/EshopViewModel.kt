package app.eshop

import app.base.BaseViewModel
import app.deeplink.GameState
import app.deeplink.Router
import app.events.ActionType
import app.events.DefaultEventHandler
import app.games3.EshopPrice
import app.prices.PriceHistoryRepository
import app.share.CustomTabLauncher
import game.data.SettingsStore

/** The eShop prices of the game in GameState and the price history of the selected one. */
class EshopViewModel(
    val session: GameState,
    val gameService: SettingsStore,
    val repository: PriceHistoryRepository,
    private val back: DefaultEventHandler,
    private val links: CustomTabLauncher,
    private val router: Router,
) : BaseViewModel<EshopState>(EshopState(true, null, null, null, null)) {

    init {
        launch { loadGameDetail() }
    }

    fun setState(state: EshopState) {
        this.state = state
    }

    /** Without a game there is nothing to show: the screen closes. */
    fun onMissingGameId() = back.sendDefaultEvent()

    fun onGoBack() = back.sendDefaultEvent()

    fun onRefresh() {
        launch { loadGameDetail() }
    }

    fun onPriceSelected(price: EshopPrice) {
        launch { loadPriceHistory(price) }
    }

    /** Opens the eShop country setting. */
    fun onChangeRegion() {
        launch { router.navigate(ActionType.CountrySetting) }
    }

    fun onOpenEshop() {
        state.selectedEshopPrice?.storeUrl?.let { links.openUrl(it) }
    }
}
