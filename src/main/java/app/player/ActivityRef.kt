package app.player

import android.app.Activity
import app.uri.AppContextHolder
import java.lang.ref.Reference

/** The activity in front, as the app context holder keeps it while it is resumed. */
class ActivityRef(private val holder: AppContextHolder) {
    val reference: Reference<Activity>? get() = holder.activityRef
}
