/*
 * Keeps a stack of per-activity delete launchers, newest at index 0, so DeleteMediaAction works
 * with the most recently registered activity. register adds an entry and unregister removes the
 * newest one, so calls must pair up in reverse order. A shared-preferences listener is attached
 * when the stack goes from empty to one entry and detached when it empties again. Success and
 * failure messages go out through the notifier.
 */
package media

import android.app.Activity
import dispatcher.DispatcherHolder
import gallery.MediaDeleter
import gallery.MediaRefresher
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import cz.bramenex.prilazo.R
import snackbar.Notification
import app.storage.GamesRepository
import java.lang.ref.WeakReference

class DeleteRequestLauncher(
    val host: MediaRefresher,
    val notifier: DispatcherHolder,
    val prefsMonitor: GamesRepository,
) : MediaDeleter {
    val launchers = ArrayList<DeleteRequest>()

    /**
     * Null when nothing is registered or the newest activity has been collected, since only a weak
     * reference is held.
     */
    fun currentActivity(): Activity? = launchers.firstOrNull()?.activity?.get()

    fun register(activity: ComponentActivity) {
        val launcher: ActivityResultLauncher<IntentSenderRequest> =
            activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                // Only RESULT_OK shows the success message; a cancelled dialog shows nothing, but
                // the host is refreshed either way.
                if (it.resultCode == Activity.RESULT_OK) {
                    notifySuccess()
                }
                host.refresh()
            }
        if (launchers.isEmpty()) {
            prefsMonitor.preferences.registerOnSharedPreferenceChangeListener(prefsMonitor.preferenceListener)
        }
        launchers.add(
            0,
            DeleteRequest(
                activity = WeakReference(activity),
                launcher = launcher,
            )
        )
    }

    fun unregister() {
        // Clears the weak reference and unregisters the launcher so the removed activity is no
        // longer reached through this object.
        launchers.removeFirstOrNull()?.let {
            it.activity.clear()
            it.launcher.unregister()
        }
        if (launchers.isEmpty()) {
            prefsMonitor.preferences.unregisterOnSharedPreferenceChangeListener(prefsMonitor.preferenceListener)
        }
    }

    fun notifyFailure() {
        notifier.show(Notification(stringId = R.string.message_failed_delete))
    }

    fun notifySuccess() {
        notifier.show(Notification(stringId = R.string.message_deleted_file))
    }
}
