package wishlist

import app.config.FeatureFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote switch of the price load for a game just added to the wishlist. */
fun FeatureFlags.isGameSyncEnabled(): Boolean =
    FirebaseRemoteConfig.getInstance().getBoolean("game_sync_enabled")
