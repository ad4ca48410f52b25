/*
 * Acts on the permission status held by navigator. Granted clears the error and starts the
 * transfer, Denied asks for media permission first, PermanentlyDenied opens the app settings, and
 * a null status is recorded as an exception.
 */
package app.scan

import app.analytics.AnalyticsTracker
import app.permission.PermissionStatus
import kotlinx.coroutines.flow.first

suspend fun ScanQrViewModel.updateCameraPermission() {
    when (navigator.storagePermissionStatus) {
        PermissionStatus.Granted -> {
            updateState(currentState().copy(connectError = null))
            moduleInstaller.sendTransfer()
        }
        PermissionStatus.Denied -> {
            val value = permissionChecker.requestMediaPermission().first()
            // Stops if any permission came back refused; an empty answer map still goes on to the
            // transfer.
            if (value.isNotEmpty() && value.values.any { !it }) {
                return
            }
            updateState(currentState().copy(connectError = null))
            moduleInstaller.sendTransfer()
        }
        PermissionStatus.PermanentlyDenied -> resourceProvider.openAppSettings()
        null -> {
            AnalyticsTracker.recordException(
                IllegalStateException("PermissionResult is null")
            )
        }
        else -> {}
    }
}
