/*
 * Refreshes data through analytics and updates the scan state from the result. An analytics event
 * is logged for the attempt and for each outcome. A failure re-enables the camera and records a
 * download error, and a success moves on to requestPermissions().
 */
package app.scan

import app.analytics.AnalyticsTracker
import app.result.ErrorResult
import app.result.SuccessResult
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import app.util.logError

suspend fun ScanQrViewModel.loadData() {
    AnalyticsTracker.logEvent(
        AnalyticsEvent.ScanQrCode.ACTION_LOAD_NINTENDO_DATA,
        null
    )
    val result = analytics.refresh()

    // A result that is neither ErrorResult nor SuccessResult matches no branch, so only the start
    // event is logged.
    if (result is ErrorResult) {
        AnalyticsTracker.logEvent(
            AnalyticsEvent.ScanQrCode.RESULT_LOAD_DATA_FAILED,
            null
        )
        logError("ScanQr") { result.toString() }

        updateState(
            currentState().copy(
                isConnecting = false,
                isCameraEnabled = true,
                connectError = ScanErrorType.DOWNLOAD_ERROR
            )
        )
    } else if (result is SuccessResult<*>) {
        AnalyticsTracker.logEvent(
            AnalyticsEvent.ScanQrCode.RESULT_LOAD_DATA_SUCCESS,
            null
        )
        requestPermissions()
    }
}
