package app.icons

import app.billing.SubscriptionManager
import appicon.AppIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** What IconLoader and LockedIconLoader read from and write to: the icon screen's view model. */
interface IconHost {
    /** Holds the app.screens.ScreenStore of the launcher icon. */
    val storeHolder: Lazy<Any>
    val lockedIconSource: LockedIconSource

    fun updateIconState(transform: (IconState) -> IconState)
}

/** Whether Plus is active; without it every icon but the default one is locked. */
class LockedIconSource(private val subscriptionManager: SubscriptionManager) {
    fun observe(): Flow<Boolean> = subscriptionManager.plusActive
}

/** Applies one value to the icon state: the current icon (kind 0) or the Plus status (kind 1). */
class IconLoadStep(private val host: IconHost, private val kind: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> host.updateIconState { it.copy(currentIcon = value as AppIcon) }
            else -> host.updateIconState {
                it.copy(lockedIcons = if (value as Boolean) emptyList() else lockedForFreeUsers)
            }
        }
    }

    companion object {
        val lockedForFreeUsers: List<AppIcon> = AppIcon.entries - AppIcon.Default
    }
}
