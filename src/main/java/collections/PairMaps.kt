package collections

import app.common.PairValue

/** Java-side mapOf: an insertion-ordered map of the pairs' first to second. */
object PairMaps {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <K, V> of(pairs: Array<PairValue>): Map<K, V> =
        pairs.associate { it.first to it.second } as Map<K, V>
}
