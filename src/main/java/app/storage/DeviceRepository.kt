package app.storage

import android.content.Context
import android.content.SharedPreferences

/** Flags kept on the device, such as whether the lifetime offer is still to be shown. */
class DeviceRepository(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("PrilaZo.DevicePreferences", Context.MODE_PRIVATE)
}
