/*
 * Logs a corrupt sessions DataStore file together with the current process name, then returns
 * b_2(true) as the data to use instead. The name comes from Process.myProcessName on API 33 and
 * later. Otherwise it comes from Application.getProcessName, falling back to g7.b_2.f(), then to
 * an empty string.
 */
package sessions

import F2.b_2
import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException

internal object CorruptionHandler : Function1<CorruptionException, b_2> {
    override operator fun invoke(ex: CorruptionException): b_2 {
        Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in " + (if (Build.VERSION.SDK_INT >= 33) {
                Process.myProcessName()
            } else {
                // Application.getProcessName() exists from API 28 and may return null
                (if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null) ?: g7.b_2.f() ?: ""
            }) + '.', ex)
        return b_2(true)
    }
}
