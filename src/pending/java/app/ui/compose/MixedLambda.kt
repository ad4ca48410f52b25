/*
 * Runs one of five bodies chosen by kind, using the captured flag and value. Kind 0 draws through
 * e1.d_2.o0, kinds 1 and 2 search text, and kinds 3 and 4 emit content through a composer. The
 * first constructor takes the kind from its caller, who must pair it with a value of the type that
 * branch casts to. The meaning of flag differs by kind: an argument to u2_2.a, the ignore-case
 * switch for both searches, the switch that drops a third layer, or the choice between full and
 * faded text color.
 */
package app.ui.compose

import G0.I3_2
import G0.R3_2
import G0.u2_2
import G0.z2_2
import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda
import app.util.B6_2
import app.util.C6_2
import app.util.f7_2

/**
 * Two-argument lambda whose body is selected by [kind]; [flag] and [value] are the captured state.
 *
 * Kinds 1 and 2 search a char sequence from a start index and return the match position and
 * length, or null when nothing matches.
 */
class MixedLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
    @JvmField val value: Any?
) : Lambda<Any?>(2), Bd.n_2 {

    /**
     * The kind is taken last but stored first; any kind other than 0 to 3 runs the text branch.
     */
    constructor(value: Any?, flag: Boolean, kind: Int) : this(kind, flag, value)

    /**
     * This constructor always selects kind 4, the text branch.
     */
    constructor(flag: Boolean, text: String?) : this(4, flag, text)

    override fun invoke(input: Any?, extra: Any?): Any? {
        when (kind) {
            0 -> {
                val d = input as e1.d_2
                val offset = (extra as b1.b_2).a
                // The second argument to u2_2.a is fixed at true; only flag varies between
                // instances.
                val color = (value as u2_2).a(flag, true)
                e1.d_2.o0(d.W(z2_2.b) / 2F, 120, color, offset, d)
                return Unit
            }
            1 -> {
                val charSeq = input as CharSequence
                val intValue = (extra as Number).toInt()
                // This finds the first index at or after the start where any captured char occurs,
                // with flag as ignoreCase, and the match length is always 1. For example, "a,b"
                // with chars [','] and start 0 yields (1, 1).
                val index = charSeq.indexOfAny(value as CharArray, intValue, flag)
                return if (index >= 0) Pair(index, 1) else null
            }
            2 -> {
                val charSeq = input as CharSequence
                var i = (extra as Number).toInt()
                val collection = value as List<String>
                val ignoreCase = flag
                var result: Pair<Int, String>? = null
                // A case-sensitive search for a single candidate uses plain indexOf instead of the
                // position-by-position scan below.
                if (!ignoreCase && collection.size == 1) {
                    val s = collection.first()
                    val index = charSeq.indexOf(s, i)
                    if (index >= 0) result = Pair(index, s)
                } else {
                    // A negative start is clamped to 0; a start beyond the length makes the range
                    // empty, so nothing is found.
                    i = if (i >= 0) i else 0
                    // The end of the sequence is a valid match position too.
                    val range = IntRange(i, charSeq.length)
                    var found: String? = null
                    var foundIndex = -1
                    // The two loops differ only in which regionMatches overload they call. At each
                    // position the first candidate in list order wins, so with ["ab", "abc"] at a
                    // position holding "abc" the result is "ab".
                    if (charSeq is String) {
                        for (idx in range) {
                            found = collection.firstOrNull { it.regionMatches(0, (charSeq as String), idx, it.length, ignoreCase) }
                            if (found != null) { foundIndex = idx; break }
                        }
                    } else {
                        for (idx in range) {
                            found = collection.firstOrNull { it.regionMatches(0, charSeq, idx, it.length, ignoreCase) }
                            if (found != null) { foundIndex = idx; break }
                        }
                    }
                    if (found != null) result = Pair(foundIndex, found)
                }
                // Only the length of the matched string is returned: "abc" found at 5 yields (5,
                // 3).
                return if (result != null) { Pair(result.first, result.second.length) } else null
            }
            3 -> {
                val composer = input as J0.p_2
                // The body is skipped, calling composer.K() instead, only when extra masked with
                // 0xB equals 2 and composer.x() is true. For example, extra 3 masks to 3 and
                // always runs the body.
                if ((extra as Number).toInt() and 0xB != 2 || !composer.x()) {
                    val bitmap = value as Bitmap?
                    C6_2.c(
                        N2.f_2(bitmap),
                        f7_2.a(app.ui.F2_2.b(N2.o_2.a), 4f),
                        2,
                        null,
                        composer,
                        56,
                        16
                    )
                    val borderColor = c1.v_2.b(c1.v_2.b, 0.8f, 0f, 0f, 0f, 14)
                    // Both image calls wrap the same bitmap with N2.f_2 and differ only in the
                    // third argument (2, then 1) and in the B6_2.c step with the border color
                    // added here.
                    C6_2.c(
                        N2.f_2(bitmap),
                        f7_2.a(B6_2.c(app.ui.F2_2.b(N2.o_2.a), a3.h_2(borderColor)), 4f),
                        1,
                        null,
                        composer,
                        56,
                        16
                    )
                    // The third layer, tinted with the value read through
                    // composer.k(app.widget.Q_2.a), is emitted only when flag is false.
                    if (!flag) {
                        val tint = (composer.k(app.widget.Q_2.a) as app.widget.O_2).i
                        app.ui.B2.a(
                            f7_2.a(B6_2.c(app.ui.F2_2.b(N2.o_2.a), tint), 4f),
                            null,
                            bc.l.b,
                            composer,
                            384,
                            2
                        )
                    }
                } else {
                    composer.K()
                }
                return Unit
            }
            else -> {
                val composer = input as J0.p_2
                if ((extra as Number).toInt() and 0xB != 2 || !composer.x()) {
                    val textStyle = (composer.k(hd.d_2.k) as R3_2).h
                    // Each branch opens composer.S with its own constant and closes with
                    // composer.p(false). When flag is false, the color from hd.a_2.n is passed
                    // through c1.v_2.b with 0.6.
                    val textColor = if (flag) {
                        composer.S(-1292732971)
                        val color = (composer.k(hd.d_2.l_2) as hd.a_2).n
                        composer.p(false)
                        color
                    } else {
                        composer.S(-1292732914)
                        val color = c1.v_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, 0.6f, 0f, 0f, 0f, 14)
                        composer.p(false)
                        color
                    }
                    // value is cast to String?, so a non-String value reaching this branch throws.
                    I3_2.b(
                        value as String?,
                        null,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                } else {
                    composer.K()
                }
                return Unit
            }
        }
    }
}
