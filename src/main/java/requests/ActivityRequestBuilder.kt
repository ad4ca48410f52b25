package requests

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.MutableStateFlow
import permission.RequestBuilder
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * The current activity and its permission launchers; each launcher's answer lands in its result
 * flow, which the requesters reset before asking.
 */
class ActivityRequestBuilder : RequestBuilder {
    @JvmField var activityRef: Reference<Activity>? = null
    @JvmField var cameraLauncher: ActivityResultLauncher<String>? = null
    @JvmField var mediaLauncher: ActivityResultLauncher<Array<String>>? = null
    @JvmField val cameraResult = MutableStateFlow<Boolean?>(null)
    @JvmField val mediaResult = MutableStateFlow<Map<String, Boolean>?>(null)

    /** Called by the activity in onCreate, before it is started. */
    fun attach(activity: ComponentActivity) {
        activityRef = WeakReference(activity)
        cameraLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { cameraResult.value = it }
        mediaLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { mediaResult.value = it }
    }
}
