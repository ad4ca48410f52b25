/*
 * One-argument lambdas chosen by variant: variant 0 ignores its argument and returns Unit, serving
 * as an empty placement block, and any other variant returns a grid item span of the line span.
 */
package app.compose

import grid.GridItemSpan
import grid.GridSpanScope
import kotlin.jvm.internal.Lambda

class SpanLambda(arity: Int, val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> return Unit
            else -> {
                val span = GridSpanScope.LINE_SPAN
                // Zero or negative spans are rejected before a span is built.
                if (span <= 0) {
                    throw IllegalArgumentException("The span value should be higher than 0")
                }
                return GridItemSpan(span)
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY_LAYOUT = SpanLambda(1, 0)

        @JvmField
        val SPAN_COUNT = SpanLambda(1, 1)
    }
}
