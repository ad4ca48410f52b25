/*
 * Accepts any item, including null, and does nothing with it for every kind; the three shared
 * instances differ only in the kind they store, which changes no behavior.
 */
package app.calendar.ui

class ActionConsumer(
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> Unit
            1 -> {
                // no-op
            }
            else -> {
                // no-op
            }
        }
    }

    companion object {
        @JvmField
        val ITEM_CONSUMER: ActionConsumer = ActionConsumer(0)

        @JvmField
        val STATE_CONSUMER: ActionConsumer = ActionConsumer(1)

        @JvmField
        val EVENT_CONSUMER: ActionConsumer = ActionConsumer(2)
    }
}
