package app.screens

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import appicon.AppIcon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The launcher icon in use: the one enabled activity-alias of MainActivity. */
class ScreenStore(private val context: Context) {
    private val packageManager: PackageManager get() = context.packageManager
    private val currentIcon = MutableStateFlow(readEnabledIcon())
    val iconFlow: StateFlow<AppIcon> = currentIcon.asStateFlow()

    /** Reads the enabled alias again, as App does at start: the default alias counts when none is enabled. */
    fun refresh() {
        currentIcon.value = readEnabledIcon()
    }

    /** Enables [icon]'s alias and disables all the others, without killing the app. */
    fun setIcon(icon: AppIcon) {
        AppIcon.entries.forEach {
            val state = if (it == icon) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            packageManager.setComponentEnabledSetting(componentOf(it), state, PackageManager.DONT_KILL_APP)
        }
        currentIcon.value = icon
    }

    private fun readEnabledIcon(): AppIcon = AppIcon.entries.firstOrNull {
        when (packageManager.getComponentEnabledSetting(componentOf(it))) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> it == AppIcon.Default
            else -> false
        }
    } ?: AppIcon.Default

    private fun componentOf(icon: AppIcon) = ComponentName(context.packageName, icon.componentName)
}
