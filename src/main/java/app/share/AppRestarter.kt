/*
 * Restarts the app on a given tab by saving the tab, relaunching the package's launch activity as
 * a fresh task, then ending the process.
 */
package app.share

import android.content.Intent
import app.dispatch.Tab
import app.storage.DeviceRepository
import app.uri.AppContextHolder

class AppRestarter(private val activityHost: ActivityHost, private val analytics: DeviceRepository) {

    fun restart(tab: Tab) {
        // Saved first because the process exits below.
        analytics.saveTab(tab)

        (activityHost as AppContextHolder).context.run {
            // The !! throws if the package has no launch intent.
            packageManager.getLaunchIntentForPackage(packageName)!!
                .run(Intent::getComponent)
                .let(Intent::makeRestartActivityTask)
                .let { startActivity(it) }

            // Ends this process, so only the relaunched task remains.
            Runtime.getRuntime().exit(0)
        }
    }
}
