package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote switches read by the data layer; a key that was never set reads false. */
object FeatureFlags {
    fun isReleaseDateFallbackDisabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("release_date_fallback_disabled")

    fun isPcStoreLinksEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("pc_store_links_enabled")

    enum class SearchSource { IGDB, LEGACY }

    /** The backend game search asks: IGDB when the remote switch is on, else the catalog. */
    val searchSource: SearchSource
        get() = if (FirebaseRemoteConfig.getInstance().getBoolean("igdb_search_enabled")) SearchSource.IGDB else SearchSource.LEGACY
}
