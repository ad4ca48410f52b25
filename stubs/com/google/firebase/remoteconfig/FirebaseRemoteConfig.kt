// Stand-in for Firebase Remote Config (a service that can't be had here): there is no server, so
// a fetch activates nothing and every key keeps the default the app sets.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    var fetchCount = 0
        private set

    fun setDefaults(values: Map<String, Any>) {
        defaults.putAll(values)
    }

    /** Nothing to fetch: reports that no new values were activated. */
    fun fetchAndActivate(): Boolean {
        fetchCount++
        return false
    }

    fun getBoolean(key: String): Boolean = defaults[key] as? Boolean ?: false
    fun getLong(key: String): Long = (defaults[key] as? Number)?.toLong() ?: 0L
    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
