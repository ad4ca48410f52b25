/*
 * Zero-argument function object that ignores any call and returns Unit, shared through one
 * instance.
 */
package app.compose

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(0)
    }
}
