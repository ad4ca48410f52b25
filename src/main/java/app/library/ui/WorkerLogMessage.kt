/*
 * Zero-argument suppliers of fixed worker log texts, one per branch value, with any branch outside
 * zero through five falling back to the widget-update text. The companion holds one prebuilt
 * instance for each of branches zero through six, so invoking a given instance always returns the
 * same string.
 */
package app.library.ui

import kotlin.jvm.internal.Lambda

class WorkerLogMessage(arity: Int, val branch: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            0 -> return "enqueue FavoritesWorker"
            1 -> return "doWork"
            2 -> return "Notification is not enabled"
            3 -> return "Current time is not in active time range"
            4 -> return "Games was updated in last 4 hours"
            5 -> return "invoke UpdateWishlistGamesUseCase"
            else -> return "Update widgets"
        }
    }

    companion object {
        @JvmField
        val enqueueMessage = WorkerLogMessage(0, 0)

        @JvmField
        val doWorkMessage = WorkerLogMessage(0, 1)

        @JvmField
        val notificationDisabled = WorkerLogMessage(0, 2)

        @JvmField
        val outsideActiveTime = WorkerLogMessage(0, 3)

        @JvmField
        val recentlyUpdated = WorkerLogMessage(0, 4)

        @JvmField
        val wishlistUpdate = WorkerLogMessage(0, 5)

        /**
         * Branch six has no arm of its own and reaches the else case.
         */
        @JvmField
        val widgetUpdate = WorkerLogMessage(0, 6)
    }
}
