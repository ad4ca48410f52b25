/*
 * Holds the icon screen's state and acts as the IconHost that IconLoader and LockedIconLoader
 * update; each loader is started in its own coroutine when the view model is created. The state
 * starts with every icon but the default one locked, and with the launcher's current icon read
 * from ScreenStore. Selecting a locked icon does nothing here, and saving one sends the user to
 * the subscription screen instead. Saving an unlocked icon sets it in ScreenStore and clears the
 * selection.
 */
package app.icons

import androidx.lifecycle.viewModelScope
import app.deeplink.Router
import app.events.ActionType
import app.screens.ScreenStore
import appicon.AppIcon
import app.analytics.AnalyticsTracker
import base.BaseViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import kotlinx.coroutines.launch

/** The app icon screen: free users may only keep the default icon; Plus unlocks the others. */
class IconSettingViewModel(
    private val screenStore: ScreenStore,
    override val lockedIconSource: LockedIconSource,
    private val router: Router,
) : BaseViewModel<IconState>(
    // Locked until the Plus status says otherwise.
    IconState(AppIcon.entries, IconLoadStep.lockedForFreeUsers, null, screenStore.iconFlow.value)
), IconHost {

    /**
     * An already-initialized Lazy around screenStore.
     */
    override val storeHolder: Lazy<Any> = lazyOf(screenStore)

    init {
        viewModelScope.launch { IconLoader(this@IconSettingViewModel) }
        viewModelScope.launch { LockedIconLoader(this@IconSettingViewModel) }
    }

    override fun updateIconState(transform: (IconState) -> IconState) = updateState(transform(currentState))

    fun onResume() = screenStore.refresh()

    fun onSelectIcon(icon: AppIcon) {
        if (icon in currentState.lockedIcons) return
        AnalyticsTracker.logEvent(AnalyticsEvent.IconSetting.CLICK_SELECT_ICON, AnalyticsParams(icon = icon.name))
        updateState(currentState.copy(selectedIcon = icon))
    }

    fun onOpenSubscription() {
        AnalyticsTracker.logEvent(AnalyticsEvent.IconSetting.CLICK_SUBSCRIPTION)
        viewModelScope.launch { router.navigate(ActionType.Subscription) }
    }

    /** Switches the launcher to [icon]; a locked icon opens the subscription instead. */
    fun onSaveSelectedIcon(icon: AppIcon) {
        if (icon in currentState.lockedIcons) {
            onOpenSubscription()
            return
        }
        AnalyticsTracker.logEvent(AnalyticsEvent.IconSetting.CLICK_SAVE_ICON, AnalyticsParams(icon = icon.name))
        screenStore.setIcon(icon)
        // Clearing the selection disables Save until another icon is picked.
        updateState(currentState.copy(selectedIcon = null, currentIcon = icon))
    }
}
