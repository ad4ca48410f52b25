package app.uri

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.MutableSharedFlow
import java.lang.ref.WeakReference

/**
 * The application context, the activity in front while it is resumed, and a launcher that opens
 * a picked document; the uris it returns are sent on [uriFlow].
 */
class AppContextHolder(val context: Context) {
    val uriFlow = MutableSharedFlow<Uri>(extraBufferCapacity = 1)
    var activityRef = WeakReference<Activity>(null)
    var launcher: ActivityResultLauncher<Array<String>>? = null

    fun registerResultLauncher(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) uriFlow.tryEmit(uri)
        }
    }

    fun activate(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun deactivate() {
        activityRef.clear()
    }
}
