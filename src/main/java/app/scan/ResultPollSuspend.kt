/*
 * Checks fileSaver about once a second and calls onDataAvailable whenever it reports data, until
 * the given scope stops being active.
 */
package app.scan

import app.analytics.AnalyticsTracker
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun ScanQrViewModel.pollResults(scope: CoroutineScope) {
    if (!scope.isActive) {
        return
    }
    var hasData = fileSaver.isDataAvailable()
    while (true) {
        // No flag is cleared after handling, so data that is still present fires the event and the
        // callback again on the next tick.
        if (hasData) {
            AnalyticsTracker.logEvent(
                AnalyticsEvent.ScanQrCode.RESULT_DATA_AVAILABLE,
                null
            )
            onDataAvailable()
        }
        delay(1000L)
        if (!scope.isActive) {
            return
        }
        hasData = fileSaver.isDataAvailable()
    }
}
