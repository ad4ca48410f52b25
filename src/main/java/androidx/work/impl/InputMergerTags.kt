/*
 * Holds a log tag built by Logger from the prefix InputMerger.
 */
package androidx.work.impl

import androidx.work.Logger

object InputMergerTags {
    val TAG = Logger.tagWithPrefix("InputMerger")
}
