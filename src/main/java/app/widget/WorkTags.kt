/*
 * Returns one of three fixed tag strings by kind, or, for any other kind, a new WidgetWork on
 * every call; the four shared instances cover kinds 0 to 3.
 */
package app.widget

class WorkTags(
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "cancel"
            1 -> "enqueue"
            2 -> "doWork"
            else -> WidgetWork()
        }
    }

    companion object {
        @JvmField
        val CANCEL_TAG: WorkTags = WorkTags(0)

        @JvmField
        val ENQUEUE_TAG: WorkTags = WorkTags(1)

        @JvmField
        val DO_WORK_TAG: WorkTags = WorkTags(2)

        @JvmField
        val FACTORY_TAG: WorkTags = WorkTags(3)
    }
}
