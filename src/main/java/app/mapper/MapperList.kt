package app.mapper

import android.app.PendingIntent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.events.GameUpdatedEvent
import app.store.ContextStore
import app.util.logDebug
import cz.bramenex.prilazo.R
import kotlin.math.roundToInt

/**
 * Where the wishlist sync posts its events: a new sale of a wishlist game becomes a notification,
 * any other event is only logged.
 */
class MapperList(private val contextStore: ContextStore) {

    fun post(event: Any) {
        when (event) {
            is GameUpdatedEvent -> notifySale(event)
            else -> logDebug("MapperList") { event.toString() }
        }
    }

    private fun notifySale(event: GameUpdatedEvent) {
        val context = contextStore.context
        val manager = NotificationManagerCompat.from(context)
        val price = event.game.price ?: return
        val sale = price.sale ?: return
        // Without the permission (Android 13+) or with notifications off nothing is shown.
        if (!manager.areNotificationsEnabled()) return
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_wishlist))
                .build()
        )
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_sale)
            .setContentTitle(event.game.name)
            .setContentText(
                context.getString(
                    R.string.notification_sale_text,
                    sale.salePercentage.roundToInt(),
                    "%.2f %s".format(sale.price, price.currencyCode),
                )
            )
            .setAutoCancel(true)
            .setContentIntent(
                launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
            )
            .build()
        try {
            // One notification per game: a later sale of the same game replaces it.
            manager.notify(event.game.id.toInt(), notification)
        } catch (e: SecurityException) {
            logDebug("MapperList") { "No notification permission" }
        }
    }

    companion object {
        const val CHANNEL_ID = "wishlist_sales"
    }
}
