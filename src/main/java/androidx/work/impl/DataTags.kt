/*
 * Holds a log tag built by Logger from the prefix Data.
 */
package androidx.work.impl

import androidx.work.Logger

object DataTags {
    val TAG = Logger.tagWithPrefix("Data")
}
