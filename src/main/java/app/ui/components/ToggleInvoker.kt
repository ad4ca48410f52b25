/*
 * Inverts the captured checked flag and passes it to onToggle when invoked; every variant does the
 * same, so checked = true calls onToggle(false).
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

/** Calls the toggle callback with the inverted checked state. */
class ToggleInvoker(
    @JvmField val onToggle: Function1<Boolean, *>,
    @JvmField val checked: Boolean,
    @JvmField val variant: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                onToggle.invoke(!checked)
            }
            else -> {
                onToggle.invoke(!checked)
            }
        }
    }
}
