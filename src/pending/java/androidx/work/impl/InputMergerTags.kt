package androidx.work.impl

/**
 * Shared log tag for input mergers; initialized once on first access.
 */
object InputMergerTags {
    val TAG = Logger.tagWithPrefix("InputMerger")
}
