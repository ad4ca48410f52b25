package app.scan

import androidx.activity.ComponentActivity
import app.core.ModuleInstaller
import app.common.ResourceProvider
import app.events.ActionType
import app.events.CountryEventHandler
import app.lifecycle.ActivityHostHolder
import app.platform.ActivityHolder
import app.platform.PermissionChecker
import app.services.Analytics
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Manual connect: the user joins the console's Wi-Fi in the system settings, then the console's
 * data is polled for; once it answers, the transfer opens.
 */
class FeatureViewModel(
    countryEventHandler: CountryEventHandler,
    private val activityHolder: ActivityHolder,
    private val transferHandler: ModuleInstaller,
    private val permissionChecker: PermissionChecker,
    val dataLoader: Analytics,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel<ConnectState>(ConnectState(null, false, false)) {

    val checkConnection: StateFlow<ConnectState> get() = state

    init {
        countryEventHandler.postEvent(ActionType.ManualConnect)
    }

    /** Back from the Wi-Fi settings: the console is polled for once. */
    fun onResume() {
        if (currentState.checkConnection) launch { pollConnection() }
    }

    /** The user joins the console's Wi-Fi in the system settings; the console is polled for on return. */
    fun onOpenSettings() {
        setState(currentState.copy(checkConnection = true))
        resourceProvider.openWifiSettings()
    }

    fun onGoBack() = navigateBack()

    fun navigateBack() {
        ((activityHolder.host as ActivityHostHolder).activityRef?.get() as? ComponentActivity)
            ?.onBackPressedDispatcher?.onBackPressed()
    }

    /** From API 33 the media permissions are asked for before the transfer. */
    suspend fun onConnectedApi33() {
        permissionChecker.requestMediaPermission().first()
    }

    fun onConnected() = onFinish()

    fun onFinish() = transferHandler.sendTransfer()
}
