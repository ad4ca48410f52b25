/*
 * A one-argument function that casts its argument to PickedFile and returns Unit. The three shared
 * instances differ only in index, and every index takes the same cast. An argument that is not a
 * PickedFile fails the cast with an exception.
 */
package app.ui.actions

import app.scan.PickedFile
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NoOpConsumer(arity: Int, private val index: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        when (index) {
            0 -> it as PickedFile
            1 -> it as PickedFile
            else -> it as PickedFile
        }
        return Unit
    }

    companion object {
        @JvmField
        val FIRST = NoOpConsumer(1, 0)

        @JvmField
        val SECOND = NoOpConsumer(1, 1)

        @JvmField
        val THIRD = NoOpConsumer(1, 2)
    }
}
