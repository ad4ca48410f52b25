package sync

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Brings the remote feature flags up to date when the app comes up. */
class SyncScheduler(private val remoteConfig: FirebaseRemoteConfig) {
    fun startSync() {
        remoteConfig.fetchAndActivate()
    }
}
