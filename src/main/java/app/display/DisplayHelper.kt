package app.display

import android.content.Context
import androidx.annotation.RequiresApi

/** The virtual device a context belongs to (API 34). */
@RequiresApi(34)
object DisplayHelper {
    fun displayId(context: Context): Int = context.deviceId
    fun withDisplayId(context: Context, id: Int): Context = context.createDeviceContext(id)
}
