package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Remote config has no server here, so the flags read the defaults FeatureFlags sets. */
class FeatureFlagsTest {
    @Test
    fun withoutFetchedValuesTheFlagsKeepTheirDefaults() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()

        assertEquals(BackendType.SWITCH_BUDDY, FeatureFlags.backend)
        assertFalse(FeatureFlags.isWishlistSyncDisabled())
        assertFalse(FeatureFlags.isReleaseDateFallbackDisabled())
        assertFalse(FeatureFlags.isPcStoreLinksEnabled())
    }
}
