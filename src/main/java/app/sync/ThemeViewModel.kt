/*
 * ThemeSource pairs the stored theme options with the Plus flag, and FavoritesCollector copies
 * each pair into ThemeViewModel's state. The view model's handlers write choices to ThemeStore,
 * not to the state. In the code here, selectedTheme and darkModeState change only through the
 * collector. The sheet flag is the one value the handlers set directly. Navigation to the
 * subscription runs in viewModelScope, because Router.navigate suspends.
 */
package app.sync

import androidx.lifecycle.viewModelScope
import app.billing.SubscriptionManager
import app.deeplink.Router
import app.events.ActionType
import app.theme.DarkMode
import app.theme.Palette
import app.analytics.AnalyticsTracker
import base.BaseViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import settings.ThemeOptions
import settings.ThemePalettes
import settings.ThemeStore

/** The stored theme choices, each time together with whether Plus is active. */
class ThemeSource(private val themeStore: ThemeStore, private val subscriptionManager: SubscriptionManager) {
    /**
     * combine emits nothing until both flows have emitted, then emits the latest pair whenever
     * either one changes.
     */
    fun observe() = combine(themeStore.themeOptions, subscriptionManager.plusActive) { options, plus -> options to plus }
}

/** Writes the theme choices into the view model's state; without Plus every palette but the first is locked. */
class FavoritesCollector(private val viewModel: ThemeViewModel) : FlowCollector<Pair<ThemeOptions, Boolean>> {
    /**
     * Without Plus, every palette after the first is locked, so five palettes give four locked.
     * With Plus the list is empty, and an empty palette list gives an empty list either way.
     */
    override suspend fun emit(value: Pair<ThemeOptions, Boolean>) {
        val (options, plus) = value
        viewModel.updateState(
            viewModel.currentState.copy(
                lockedThemes = if (plus) emptyList() else ThemePalettes.all.drop(1),
                selectedTheme = options.palette,
                darkModeState = options.darkMode,
            )
        )
    }
}

/** The theme screen: palette (the first one free, the others with Plus), colourful bars, dark mode. */
class ThemeViewModel(
    private val themeStore: ThemeStore,
    val themeSource: ThemeSource,
    private val router: Router,
) : BaseViewModel<State>(
    State(ThemePalettes.all, ThemePalettes.all.drop(1), null, false, false, null, false)
) {
    init {
        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        viewModelScope.launch { FavoritesSyncJob(this@ThemeViewModel).run() }
    }

    /** A locked palette opens the subscription instead. */
    fun onSelectTheme(palette: Palette) {
        // The initial state already locks all but the first palette, so until the first pair
        // arrives, even a Plus user is sent to the subscription. A locked tap logs nothing and
        // leaves the store as it is.
        if (palette in currentState.lockedThemes) return onOpenSubscription()
        AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_CHANGE_THEME, AnalyticsParams(theme = palette.name))
        themeStore.setPalette(palette)
    }

    fun onChangeColorfulTheme(colorful: Boolean) {
        AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_CHANGE_COLORFUL_THEME)
        themeStore.setContrast(colorful)
    }

    fun onShowDarkModeBottomSheet() {
        AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_SHOW_DARK_MODE)
        updateState(currentState.copy(showDarkModeBottomSheet = true))
    }

    /**
     * Also called after a dark mode is picked, so the sheet closes once the choice is stored.
     */
    fun onDismissDarkModeBottomSheet() = updateState(currentState.copy(showDarkModeBottomSheet = false))

    fun onSelectDarkMode(darkMode: DarkMode) {
        AnalyticsTracker.logEvent(when (darkMode) {
            DarkMode.Off -> AnalyticsEvent.ChooseTheme.CLICK_DARK_MODE_OFF
            DarkMode.On -> AnalyticsEvent.ChooseTheme.CLICK_DARK_MODE_ON
            DarkMode.System -> AnalyticsEvent.ChooseTheme.CLICK_DARK_MODE_SYSTEM
        })
        themeStore.setDarkMode(darkMode)
        onDismissDarkModeBottomSheet()
    }

    fun onOpenSubscription() {
        AnalyticsTracker.logEvent(AnalyticsEvent.ChooseTheme.CLICK_SUBSCRIPTION)
        // The launch is needed because Router.navigate suspends.
        viewModelScope.launch { router.navigate(ActionType.Subscription) }
    }
}
