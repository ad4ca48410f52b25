/*
 * Routes each ConnectivityManager event to one of several handlers picked by type. target is cast
 * to the class that handler expects, so a target that doesn't match its type throws
 * ClassCastException on the first event it handles. Each event method handles only some types and
 * hands the rest to the empty NetworkCallback base method. Type 0 posts to the main thread, and
 * type 1 updates a tracker. Type 2 stores capabilities under a class lock, types 3 and 4 flip a
 * boolean on their target, and type 5 informs a NetworkMonitor about the network.
 */
package network.callback

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.google.android.gms.internal.ads.C4_2
import com.google.android.gms.internal.ads.Mr
import com.google.android.gms.internal.ads.id_2
import connectivity.ConnectivityRunnable
import logging.Logger
import monitor.NetworkMonitor
import state.NetworkState
import threading.MainThread
import trackers.NetworkStateTracker
import trackers.NetworkStateTrackers

/**
 * A ConnectivityManager.NetworkCallback shared by several owners.
 * [type] selects which owner's handling runs for each network event.
 *
 * @property target The object that receives the network state changes.
 * @property type A constant selecting the handling logic to apply.
 */
class NetworkCallbackHandler(
    val target: Any,
    val type: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * Types range from 0 to 5. Any other value falls to each method's else branch, which in onLost
     * still casts target to NetworkMonitor.
     */
    companion object {
        private const val TYPE_WORK_MANAGER_METERED_CONTROLLER = 0
        private const val TYPE_BROADCAST_STREAM_SINGLETON = 1
        private const val TYPE_WORK_MANAGER_CONNECTED_CONTROLLER = 2
        private const val TYPE_BILLING_CLIENT_MANAGER_REGISTER = 3
        private const val TYPE_FIREBASE_CREATE_NETWORK_CALLBACK = 4
        private const val TYPE_P2P_NETWORK_COORDINATOR_CREATE_CALLBACK = 5
    }

    /**
     * Handles types 0, 3, 4 and 5. Types 1 and 2 react only to capability changes and loss.
     */
    override fun onAvailable(network: Network) {
        when (type) {
            TYPE_WORK_MANAGER_METERED_CONTROLLER -> {
                // The runnable is posted rather than run here, so the change is applied on the
                // main thread. onLost posts the same runnable kind with false.
                val runnable = ConnectivityRunnable(this, true, 1)
                MainThread.handler().post(runnable)
            }
            TYPE_BILLING_CLIENT_MANAGER_REGISTER -> {
                val holder = target as id_2
                holder.o.set(true)
            }
            TYPE_FIREBASE_CREATE_NETWORK_CALLBACK -> {
                val listener = target as Mr
                Mr.b(listener, true)
            }
            TYPE_P2P_NETWORK_COORDINATOR_CREATE_CALLBACK -> {
                val monitor = target as NetworkMonitor
                // Passes true along with the network. onLost passes false for the same monitor.
                NetworkMonitor.onNetworkChanged(monitor, network, true)
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    /**
     * Only types 1 and 2 listen to capability changes.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (type) {
            TYPE_BROADCAST_STREAM_SINGLETON -> {
                Logger.get().debug(NetworkStateTrackers.TAG, "Network capabilities changed: $networkCapabilities")
                val tracker = target as NetworkStateTracker

                // From API 28 the state is read from the capabilities themselves.
                if (Build.VERSION.SDK_INT >= 28) {
                    // Each NetworkState argument comes from one capability check. The third is
                    // negated, so it is true when capability 11 is absent.
                    tracker.setState(
                        NetworkState(networkCapabilities.hasCapability(12), networkCapabilities.hasCapability(16), !networkCapabilities.hasCapability(11), networkCapabilities.hasCapability(18))
                    )
                } else {
                    tracker.setState(
                        NetworkStateTrackers.getActiveNetworkState(tracker.connectivityManager)
                    )
                }
            }
            TYPE_WORK_MANAGER_CONNECTED_CONTROLLER -> {
                // Writes to X are guarded by the C4_2 class lock, and readers need the same lock
                // to see a consistent value.
                synchronized(C4_2::class.java) {
                    (target as C4_2).X = networkCapabilities
                }
            }
            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }

    /**
     * Handles every type. Type 5 and any unknown type end in the NetworkMonitor branch.
     */
    override fun onLost(network: Network) {
        when (type) {
            TYPE_WORK_MANAGER_METERED_CONTROLLER -> {
                val runnable = ConnectivityRunnable(this, false, 1)
                MainThread.handler().post(runnable)
            }
            TYPE_BROADCAST_STREAM_SINGLETON -> {
                Logger.get().debug(NetworkStateTrackers.TAG, "Network connection lost")
                val tracker = target as NetworkStateTracker
                // The state is re-read from the connectivity manager rather than set to
                // disconnected. It therefore reflects whatever the manager reports as active after
                // this loss.
                tracker.setState(NetworkStateTrackers.getActiveNetworkState(tracker.connectivityManager))
            }
            TYPE_WORK_MANAGER_CONNECTED_CONTROLLER -> {
                // Null means that no capabilities are known until the next onCapabilitiesChanged
                // sets them again.
                synchronized(C4_2::class.java) {
                    (target as C4_2).X = null
                }
            }
            TYPE_BILLING_CLIENT_MANAGER_REGISTER -> {
                val holder = target as id_2
                // Mirrors onAvailable by setting o back to false.
                holder.o.set(false)
            }
            TYPE_FIREBASE_CREATE_NETWORK_CALLBACK -> {
                val listener = target as Mr
                Mr.b(listener, false)
            }
            else -> {
                val monitor = target as NetworkMonitor
                NetworkMonitor.onNetworkChanged(monitor, network, false)
            }
        }
    }
}
