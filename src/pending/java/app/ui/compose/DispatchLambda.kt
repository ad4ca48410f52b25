/*
 * Holds a kind code, five untyped captured slots, one boolean and an int of bits. When invoked
 * with a composer, it casts the slots back and forwards them to one of twelve functions picked by
 * the kind. Each secondary constructor fixes a kind, or for one takes it as an argument, and
 * decides which slot from first to fifth each parameter lands in. The matching branch of invoke
 * must read the slots back in that same arrangement, so a constructor and its branch have to be
 * changed together. The second invoke argument is converted to an int but has no other effect;
 * only the stored bits shape the flags passed on.
 */
package app.ui.compose

import G0.G1_2
import G0.H2_2
import G0.J2_2
import G0.L0_2
import G0.v0_2
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import app.util.F6_2
import app.util.K4_2
import app.util.i6_2
import app.util.q6

/**
 * Restart lambda shared by several composables. [kind] selects the composable to call again;
 * the captured values are handed back to it together with the composer and the updated [bits].
 */
class DispatchLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val bits: Int
) : Lambda<Any?>(2), Bd.n_2 {

    /**
     * Kind 0 keeps every argument in its position: action goes to first, modifier to second, shape
     * to third, colors to fourth and source to fifth.
     */
    constructor(
        action: Bd.a_2?,
        modifier: V0.r_2?,
        flag: Boolean,
        shape: c1.T_2?,
        colors: v0_2?,
        source: p0.k_2?,
        bits: Int
    ) : this(0, action, modifier, flag, shape, colors, source, bits) {
        // The value read here is discarded; case 0 of invoke performs the same read before its
        // call.
        La.d_2.a
    }

    /**
     * Kind 1 moves action into first and puts the four contents in second through fifth in order,
     * so case 1 passes action last to G1_2.c.
     */
    constructor(
        firstContent: R0.a_2?,
        secondContent: R0.a_2?,
        thirdContent: R0.a_2?,
        fourthContent: R0.a_2?,
        flag: Boolean,
        action: Bd.a_2?,
        bits: Int
    ) : this(1, action, firstContent, flag, secondContent, thirdContent, fourthContent, bits)

    /**
     * Kind 10 stores content first, modifier second, state third, items fourth and itemContent
     * fifth, with flag kept in its own field.
     */
    constructor(
        content: R0.a_2?,
        modifier: V0.r_2?,
        state: A5.k_2?,
        items: List<*>?,
        flag: Boolean,
        itemContent: Bd.n_2?,
        bits: Int
    ) : this(10, content, modifier, flag, state, items, itemContent, bits)

    /**
     * Kind 2 stores config in first and modifier in second, the reverse of the parameter order;
     * firstSlot and secondSlot go to third and fourth and source to fifth, and case 2 undoes this
     * swap when calling H2_2.c.
     */
    constructor(
        modifier: V0.r_2?,
        config: J2_2?,
        flag: Boolean,
        source: p0.k_2?,
        firstSlot: Bd.o_2?,
        secondSlot: Bd.o_2?,
        bits: Int
    ) : this(2, config, modifier, flag, firstSlot, secondSlot, source, bits)

    /**
     * Kind 5 moves modifier into second, which pushes items to third, handler to fourth and extra
     * to fifth.
     */
    constructor(
        item: gb.h_2?,
        items: List<*>?,
        flag: Boolean,
        handler: ja.a_2?,
        extra: Ee.m?,
        modifier: V0.r_2?,
        bits: Int
    ) : this(5, item, modifier, flag, items, handler, extra, bits)

    /**
     * This is the only constructor that takes the kind from its caller, and it stores the
     * arguments in parameter order. Kinds 3 and 6 and any kind outside 0 to 10 are reachable only
     * through it, so each stored non-null value must fit the cast of the chosen branch. Otherwise
     * invoke throws a ClassCastException.
     */
    constructor(
        value: Serializable?,
        items: List<*>?,
        flag: Boolean,
        third: Any?,
        callback: od.c_2?,
        fifth: Any?,
        bits: Int,
        kind: Int
    ) : this(kind, value, items, flag, third, callback, fifth, bits)

    /**
     * Kind 4 keeps the first text first, puts modifier in second and the remaining three texts in
     * third through fifth.
     */
    constructor(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        fourthText: String?,
        flag: Boolean,
        modifier: V0.r_2?,
        bits: Int
    ) : this(4, firstText, modifier, flag, secondText, thirdText, fourthText, bits)

    /**
     * Kind 9 stores text, modifier, state, slot and action in slots first to fifth, in that order.
     */
    constructor(
        text: String?,
        flag: Boolean,
        state: m0.b_2?,
        modifier: V0.r_2?,
        slot: Bd.o_2?,
        action: Bd.a_2?,
        bits: Int
    ) : this(9, text, modifier, flag, state, slot, action, bits)

    /**
     * Kind 8 moves action into first and state into third, with modifier second, controller fourth
     * and content fifth.
     */
    constructor(
        state: m0.m?,
        action: Bd.a_2?,
        controller: B0.w_2?,
        modifier: V0.r_2?,
        flag: Boolean,
        content: R0.a_2?,
        bits: Int
    ) : this(8, action, modifier, flag, state, controller, content, bits)

    /**
     * Kind 7 stores options first, modifier second, actions third, text fourth and content fifth;
     * flag leads the parameter list but lives in its own field.
     */
    constructor(
        flag: Boolean,
        modifier: V0.r_2?,
        options: j0.C_2?,
        actions: j0.D_2?,
        text: String?,
        content: R0.a_2?,
        bits: Int
    ) : this(7, options, modifier, flag, actions, text, content, bits)

    /**
     * Every branch passes the composer and the derived flags as its last two arguments.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as J0.p_2
        (changed as Number).toInt()
        // Bit 0 is forced on before the call: bits 6 reaches J0.d_2.Z as 7, and bits 7 stays 7.
        val flags = J0.d_2.Z((bits) or 1)
        // Any kind not handled by 0 to 10, including a negative one, falls through to r7.p3_2.a.
        when (kind) {
            0 -> {
                La.d_2.a
                L0_2.h(
                    this@DispatchLambda.first as Bd.a_2?,
                    this@DispatchLambda.second as V0.r_2?,
                    this@DispatchLambda.flag,
                    this@DispatchLambda.third as c1.T_2?,
                    this@DispatchLambda.fourth as v0_2?,
                    this@DispatchLambda.fifth as p0.k_2?,
                    composer,
                    flags
                )
            }
            // Contents are read from second through fifth, then flag, then action from first,
            // restoring the parameter order of the kind 1 constructor.
            1 -> G1_2.c(
                this@DispatchLambda.second as R0.a_2?,
                this@DispatchLambda.third as R0.a_2?,
                this@DispatchLambda.fourth as R0.a_2?,
                this@DispatchLambda.fifth as R0.a_2?,
                this@DispatchLambda.flag,
                this@DispatchLambda.first as Bd.a_2?,
                composer,
                flags
            )
            2 -> H2_2.c(
                this@DispatchLambda.second as V0.r_2?,
                this@DispatchLambda.first as J2_2?,
                this@DispatchLambda.flag,
                this@DispatchLambda.fifth as p0.k_2?,
                this@DispatchLambda.third as Bd.o_2?,
                this@DispatchLambda.fourth as Bd.o_2?,
                composer,
                flags
            )
            // Kind 3 expects first to be a String, third a Bb.u_2, fourth a Bb.l and fifth a
            // ja.a_2, none of which the kind-taking constructor checks.
            3 -> i6_2.a(
                this@DispatchLambda.first as String?,
                this@DispatchLambda.second as List<*>?,
                this@DispatchLambda.flag,
                this@DispatchLambda.third as Bb.u_2?,
                this@DispatchLambda.fourth as Bb.l?,
                this@DispatchLambda.fifth as ja.a_2?,
                composer,
                flags
            )
            4 -> Pb.l.d(
                this@DispatchLambda.first as String?,
                this@DispatchLambda.third as String?,
                this@DispatchLambda.fourth as String?,
                this@DispatchLambda.fifth as String?,
                this@DispatchLambda.flag,
                this@DispatchLambda.second as V0.r_2?,
                composer,
                flags
            )
            5 -> H9.a_2.a(
                this@DispatchLambda.first as gb.h_2?,
                this@DispatchLambda.third as List<*>?,
                this@DispatchLambda.flag,
                this@DispatchLambda.fourth as ja.a_2?,
                this@DispatchLambda.fifth as Ee.m?,
                this@DispatchLambda.second as V0.r_2?,
                composer,
                flags
            )
            // Kind 6 casts first to ArrayList, so another List type in that slot would throw here.
            6 -> P4.v_2.a(
                this@DispatchLambda.first as ArrayList<*>?,
                this@DispatchLambda.second as List<*>?,
                this@DispatchLambda.flag,
                this@DispatchLambda.third as ja.a_2?,
                this@DispatchLambda.fourth as Bd.k_2?,
                this@DispatchLambda.fifth as Bd.k_2?,
                composer,
                flags
            )
            7 -> K4_2.a(
                this@DispatchLambda.flag,
                this@DispatchLambda.second as V0.r_2?,
                this@DispatchLambda.first as j0.C_2?,
                this@DispatchLambda.third as j0.D_2?,
                this@DispatchLambda.fourth as String?,
                this@DispatchLambda.fifth as R0.a_2?,
                composer,
                flags
            )
            8 -> q6.b(
                this@DispatchLambda.third as m0.m?,
                this@DispatchLambda.first as Bd.a_2?,
                this@DispatchLambda.fourth as B0.w_2?,
                this@DispatchLambda.second as V0.r_2?,
                this@DispatchLambda.flag,
                this@DispatchLambda.fifth as R0.a_2?,
                composer,
                flags
            )
            9 -> m0.n_2.b(
                this@DispatchLambda.first as String?,
                this@DispatchLambda.flag,
                this@DispatchLambda.third as m0.b_2?,
                this@DispatchLambda.second as V0.r_2?,
                this@DispatchLambda.fourth as Bd.o_2?,
                this@DispatchLambda.fifth as Bd.a_2?,
                composer,
                flags
            )
            10 -> F6_2.d(
                this@DispatchLambda.first as R0.a_2?,
                this@DispatchLambda.second as V0.r_2?,
                this@DispatchLambda.third as A5.k_2?,
                this@DispatchLambda.fourth as List<*>?,
                this@DispatchLambda.flag,
                this@DispatchLambda.fifth as Bd.n_2?,
                composer,
                flags
            )
            else -> r7.p3_2.a(
                this@DispatchLambda.first as String?,
                this@DispatchLambda.second as List<*>?,
                this@DispatchLambda.flag,
                this@DispatchLambda.third as Bd.k_2?,
                this@DispatchLambda.fourth as Bd.a_2?,
                this@DispatchLambda.fifth as ja.a_2?,
                composer,
                flags
            )
        }
        // Every branch reaches this return, so the lambda always yields Unit.
        return Unit
    }
}
