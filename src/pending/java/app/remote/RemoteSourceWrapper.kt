/*
 * Asks the source's delegate to fetch for a tab, casting the source to NotificationManager2 first.
 */
package app.remote

import notifications.NotificationManager2
import tabs.Tab

internal class RemoteSourceWrapper(
    private val source: RemoteSource
) {

    suspend fun getProgress(tab: Tab) {
        (source as NotificationManager2).delegate.fetch(tab)
    }
}
