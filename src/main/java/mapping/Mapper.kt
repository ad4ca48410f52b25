package mapping

import android.content.Context

/** Notifications scheduled for games, as (game id, notification id); the detail screen cancels a game's ones. */
class NotificationStore(val context: Context) {
    val scheduledNotifications = mutableListOf<Pair<Long, Int>>()
}

class Mapper(val contextStore: NotificationStore)
