/*
 * Stores the arguments for one of four layout calls and replays the chosen call each time it is
 * invoked. The second constructor takes any kind and fills the fields used by P0_2.a, P0_2.e and
 * P0_2.d. The first constructor always sets kind 3 and stores values typed for
 * androidx.compose.animation.a_2.b. The fields are typed Any? and are cast back in invoke, so each
 * value must match the branch its kind selects, or a ClassCastException follows.
 */
package app.ui.setup

import C0.P0_2

// One restart lambda shared by four call sites; kind selects which layout function is re-invoked.
class ContentWrapperLambda : (J0.p_2, Int) -> Unit {
    /**
     * 0, 1 and 2 select P0_2.a, P0_2.e and P0_2.d. Any other value, including the 3 from the first
     * constructor, takes the else branch.
     */
    val kind: Int
    val firstSlot: Any?
    val flag: Boolean
    val secondSlot: Any?
    val thirdSlot: Any?
    val secondContent: Any?
    val extra: Any?
    val content: R0.a_2
    /**
     * In the else branch number and flags swap roles: number is OR-ed with 1 and transformed as
     * the first flag word, while flags is passed on unchanged as the second.
     */
    val number: Int
    val flags: Int

    constructor(
        scope: q0.n0_2,
        flag: Boolean,
        modifier: V0.r_2,
        thirdSlot: j0.C_2,
        secondContent: j0.D_2,
        extra: String,
        content: R0.a_2,
        number: Int,
        flags: Int
    ) {
        // The scope, modifier and String go into the generic slots firstSlot, secondSlot and
        // extra. The casts in the else branch rely on exactly this placement.
        this.kind = 3
        this.firstSlot = scope
        this.flag = flag
        this.secondSlot = modifier
        this.thirdSlot = thirdSlot
        this.secondContent = secondContent
        this.extra = extra
        this.content = content
        this.number = number
        this.flags = flags
    }

    /**
     * Meant for kinds 0 to 2. With any other kind these values reach the else branch, whose casts
     * expect a q0.n0_2, a V0.r_2 and a String, so a Function2 in firstSlot would fail there.
     */
    constructor(
        flag: Boolean,
        number: Int,
        firstSlot: Function2<*, *, *>,
        content: R0.a_2,
        secondContent: R0.a_2,
        secondSlot: Function2<*, *, *>,
        extra: q0.u0_2,
        thirdSlot: Function2<*, *, *>,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.flag = flag
        this.number = number
        this.firstSlot = firstSlot
        this.content = content
        this.secondContent = secondContent
        this.secondSlot = secondSlot
        this.extra = extra
        this.thirdSlot = thirdSlot
        this.flags = flags
    }

    override fun invoke(composer: J0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // Each of the three P0_2 branches sets bit 0 of flags before J0.d_2.Z, so flags 4
                // become 5. Apart from that, the branches differ only in which function they call.
                val updatedFlags = J0.d_2.Z(flags or 1)
                P0_2.a(
                    flag,
                    number,
                    firstSlot as Function2<*, *, *>,
                    content,
                    secondContent as R0.a_2,
                    secondSlot as Function2<*, *, *>,
                    extra as q0.u0_2,
                    thirdSlot as Function2<*, *, *>,
                    composer,
                    updatedFlags
                )
            }
            1 -> {
                val updatedFlags = J0.d_2.Z(flags or 1)
                P0_2.e(
                    flag,
                    number,
                    firstSlot as Function2<*, *, *>,
                    content,
                    secondContent as R0.a_2,
                    secondSlot as Function2<*, *, *>,
                    extra as q0.u0_2,
                    thirdSlot as Function2<*, *, *>,
                    composer,
                    updatedFlags
                )
            }
            2 -> {
                val updatedFlags = J0.d_2.Z(flags or 1)
                P0_2.d(
                    flag,
                    number,
                    firstSlot as Function2<*, *, *>,
                    content,
                    secondContent as R0.a_2,
                    secondSlot as Function2<*, *, *>,
                    extra as q0.u0_2,
                    thirdSlot as Function2<*, *, *>,
                    composer,
                    updatedFlags
                )
            }
            else -> {
                val updatedFlags = J0.d_2.Z(number or 1)
                androidx.compose.animation.a_2.b(
                    firstSlot as q0.n0_2,
                    flag,
                    secondSlot as V0.r_2,
                    thirdSlot as j0.C_2,
                    secondContent as j0.D_2,
                    extra as String,
                    content,
                    composer,
                    updatedFlags,
                    flags
                )
            }
        }
    }
}
