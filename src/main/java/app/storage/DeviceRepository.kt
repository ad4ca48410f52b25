package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.dispatch.Tab

/** Flags kept on the device, such as whether the lifetime offer is still to be shown. */
class DeviceRepository(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("PrilaZo.DevicePreferences", Context.MODE_PRIVATE)

    /** Written at once (commit), because the app restart that follows ends the process. */
    fun saveTab(tab: Tab) {
        preferences.edit().putString("KEY_TAB", tab.name).commit()
    }
}
