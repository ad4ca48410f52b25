package app.core

/** Holds caches that can be dropped so that the next calls go to the network. */
interface Resettable {
    fun clearCache()
}
