/*
 * A zero-argument function that ignores its call and returns Unit, shared through one INSTANCE.
 */
package app.ui.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EmptyFunction0(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = Unit

    companion object {
        @JvmField
        val INSTANCE = EmptyFunction0(0)
    }
}
