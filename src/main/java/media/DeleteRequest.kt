package media

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import java.lang.ref.WeakReference

/** One registered screen and the launcher it registered for MediaStore delete requests. */
class DeleteRequest(
    val activity: WeakReference<Activity>,
    val launcher: ActivityResultLauncher<IntentSenderRequest>,
)
