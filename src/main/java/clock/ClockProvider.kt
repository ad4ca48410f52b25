package clock

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the activity in front, for helpers that need an activity rather than a context. */
class ClockProvider {
    var activityRef = WeakReference<Activity>(null)

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun detachActivity() {
        activityRef.clear()
    }
}
