/*
 * Keeps the arguments of one G1_2.a call and, when invoked with a composer, repeats that call with
 * them. The second invoke argument is converted to an int and otherwise ignored.
 */
package app.ui.compose

import G0.G1_2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls [G1_2.a] again with the captured arguments, the composer and the
 * updated change flags.
 */
class SizedContentLambda(
    @JvmField val modifier: V0.r_2?,
    @JvmField val firstLong: Long,
    @JvmField val secondLong: Long,
    @JvmField val size: Float,
    @JvmField val colors: q0.u0_2?,
    @JvmField val content: R0.a_2?,
    @JvmField val changedFlags: Int
) : Lambda<Any?>(2), Bd.n_2 {

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as J0.p_2
        (changed as Number).toInt()
        // Bit 0 of changedFlags is set before passing through J0.d_2.Z, so 6 becomes 7, as in
        // DispatchLambda.invoke.
        val flags = J0.d_2.Z((changedFlags) or 1)
        G1_2.a(this@SizedContentLambda.modifier, this@SizedContentLambda.firstLong, this@SizedContentLambda.secondLong, this@SizedContentLambda.size, this@SizedContentLambda.colors, this@SizedContentLambda.content, composer, flags)
        return Unit
    }
}
