/*
 * A callback that does nothing when invoked; PRIMARY and SECONDARY differ only in their stored
 * kind, which changes nothing.
 */
package app.calendar.ui

class NoOpAction(
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val PRIMARY: NoOpAction = NoOpAction(0)

        @JvmField
        val SECONDARY: NoOpAction = NoOpAction(1)
    }
}
