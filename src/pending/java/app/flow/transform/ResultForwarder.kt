package app.flow.transform

import app.ui.FloatPairPacker
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/**
 * Returns [FloatPairPacker.pack] of the current value of [source]; every
 * [branchId] does the same.
 */
class ResultForwarder(
    val source: ValueSource,
    val branchId: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Both branches are identical, so branchId never changes the result. source.current() is
        // read again on every call.
        return when (this.branchId) {
            0 -> {
                FloatPairPacker.pack(source.current())
            }
            else -> {
                FloatPairPacker.pack(source.current())
            }
        }
    }
}
