package app.ui

import app.deeplink.TabSelector
import app.dispatch.Tab
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** Selects a tab and signals the screen of that tab. */
open class TabNavigation(private val tabSelector: TabSelector) {
    private val signals = Channel<Unit>(Channel.CONFLATED)
    val events = signals.receiveAsFlow()

    fun navigateToTab(tab: Tab) = tabSelector.select(tab)

    protected fun signal() {
        signals.trySend(Unit)
    }
}

/** Opens the QR scan of the transfer from the Gallery tab. */
class TransferNavigation(tabSelector: TabSelector) : TabNavigation(tabSelector) {
    fun sendTransferNav() = signal()
}

/** Opens the game search from the Games tab. */
class GamesNavigation(tabSelector: TabSelector) : TabNavigation(tabSelector) {
    fun sendGameSearch() = signal()
}

/** Refreshes the news feed of the News tab. */
class NewsNavigation(tabSelector: TabSelector) : TabNavigation(tabSelector) {
    fun triggerNewsFeedRefresh() = signal()
}
