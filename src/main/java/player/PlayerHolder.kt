package player

import android.content.Context
import java.lang.ref.WeakReference

/** Gives the video player the context of the activity it plays in. */
class PlayerHolder {
    var contextRef = WeakReference<Context>(null)

    fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun clearContext() {
        contextRef.clear()
    }
}
