/*
 * Waits one second, reads the first state the status provider emits, and, if that state is not
 * ready, requests consent through the ads manager's activity.
 */
package ads.nativead

import app.ads.AdsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import status.StatusProvider

internal class AdReloadTask(
    private val adsSource: StatusProvider,
    private val messageDialog: AdsController,
) {
    suspend fun reloadIfNeeded() {
        delay(1000)
        val ready = adsSource.state().first()
        if (!ready) {
            val manager = messageDialog as AdsManager
            // Returns without requesting consent when the activity is no longer held.
            val activity = manager.weakActivity
                .get()
                ?: return

            manager.requestConsent(activity)
        }
    }
}
