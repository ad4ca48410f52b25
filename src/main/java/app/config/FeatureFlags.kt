package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote switches read by the data layer. The defaults below hold until a fetched value replaces
 * them; each says what the app does when remote config has nothing to say.
 */
object FeatureFlags {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        setDefaults(
            mapOf(
                // Release dates fall back to the per-region dates unless switched off.
                "release_date_fallback_disabled" to false,
                // PC store links (Steam, Epic Games, GOG) stay hidden until switched on.
                "pc_store_links_enabled" to false,
                // The favourites' price sync runs unless switched off.
                "wishlist_sync_disabled" to false,
                // The catalog backend (PrilaZoService) serves the shared endpoints.
                "backend" to BackendType.SWITCH_BUDDY.name,
                // Genre and game-mode lists show their icon and search action.
                "feature_b" to true,
            )
        )
    }

    fun isReleaseDateFallbackDisabled(): Boolean = remoteConfig.getBoolean("release_date_fallback_disabled")

    fun isPcStoreLinksEnabled(): Boolean = remoteConfig.getBoolean("pc_store_links_enabled")

    fun isWishlistSyncDisabled(): Boolean = remoteConfig.getBoolean("wishlist_sync_disabled")

    /** An unknown name falls back to the catalog backend. */
    val backend: BackendType
        get() = BackendType.entries.firstOrNull { it.name == remoteConfig.getString("backend") } ?: BackendType.SWITCH_BUDDY

    /** Collections opened as a list are fetched again, so they show the catalog's current games. */
    val isEnabled: Boolean
        get() = remoteConfig.getBoolean("collection_refresh_enabled")

    /** The same switch, as the games filter state reads it. */
    @JvmName("isEnabledNow")
    fun isEnabled(): Boolean = isEnabled

    /** Genre and game-mode lists hide the list-type selector (GamesFilterState); off unless switched on. */
    fun featureA(): Boolean = remoteConfig.getBoolean("feature_a")

    /** Genre and game-mode lists show their icon and the search action (GamesFilterState). */
    fun featureB(): Boolean = remoteConfig.getBoolean("feature_b")

    enum class SourceFlag { IGDB, RAWG }

    /** Where the genre and game-mode lists page from: IGDB when the remote switch is on, else the catalog. */
    val gameSource: SourceFlag
        get() = if (remoteConfig.getBoolean("igdb_lists_enabled")) SourceFlag.IGDB else SourceFlag.RAWG

    enum class SearchSource { IGDB, LEGACY }

    /** The backend game search asks: IGDB when the remote switch is on, else the catalog. */
    val searchSource: SearchSource
        get() = if (remoteConfig.getBoolean("igdb_search_enabled")) SearchSource.IGDB else SearchSource.LEGACY
}

/** Which backend serves the endpoints both services declare (GeneralBuddyService). */
enum class BackendType { SWITCH_BUDDY, GAMING_BUDDY }
