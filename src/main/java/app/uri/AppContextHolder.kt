package app.uri

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import requests.ActivityRequestBuilder
import java.lang.ref.WeakReference

/**
 * The application context, the activity in front while it is resumed, and the activity's result
 * launchers (the permission requests) that it registers; picked uris are sent on [uriFlow].
 */
class AppContextHolder(val context: Context, private val requests: ActivityRequestBuilder) {
    val uriFlow = MutableSharedFlow<Uri>(extraBufferCapacity = 1)
    var activityRef = WeakReference<Activity>(null)

    fun registerResultLauncher(activity: ComponentActivity) = requests.attach(activity)

    fun activate(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun deactivate() {
        activityRef.clear()
    }
}
