/*
 * Zero-argument lambda that returns a set union: selector 0 joins interaction.a's keys with
 * provider.o(), and any other selector joins interaction.b's keys with provider.p().
 */
package app.lambda

import Ee.p_2
import Ee.r_2
import kotlin.jvm.internal.Lambda

class KeySetUnionLambda(
    val interaction: p_2,
    val provider: r_2,
    val selector: Int,
) : Lambda<Any?>(0), () -> Any? {

    override operator fun invoke(): Any? = when (selector) {
        0 -> {
            val keys = interaction.a.keys
            keys.union(provider.o() as Iterable<*>)
        }

        else -> {
            val keys = interaction.b.keys
            val extra = provider.p()
            keys.union(extra as Iterable<*>)
        }
    }
}
