/*
 * Walks a context's chain of wrapped base contexts until a HostActivity is found, else returns
 * null.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import app.activity.HostActivity

fun Context.findActivity(): HostActivity? {
    return when (this) {
        is HostActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
