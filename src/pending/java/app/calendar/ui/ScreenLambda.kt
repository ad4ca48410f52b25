/*
 * Holds ten fixed bodies picked by variant, each exposed as a shared companion instance with arity
 * 2. Variants 0, 2, 4 and 8 pass the result of F3_2.b for an int id to I3_2.b. Variants 1, 3 and 5
 * pass the result of D3_2.a for an int id to A0_2.b. Variants 6 and 7 build a row node holding an
 * icon, a spacer and a styled label. Any other variant only checks its argument types. For
 * variants 0 to 8 the first argument is the composer and the second holds the changed flags.
 */
package app.calendar.ui

import G0.A0_2
import G0.I3_2
import G0.R3_2
import com.google.android.gms.internal.measurement.A2_2
import gallery.GallerySection
import kotlin.jvm.internal.Lambda
import q0.l0_2
import app.ui.D3_2
import app.ui.F3_2
import theme.AppLocals
import theme.Dimens

public class ScreenLambda(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as J0.p_2
                // The flags are masked with 0xb, so flags 2 and 6 both give 2. In that case, when
                // composer.x() is true, composer.K() is called and nothing is emitted. Flags 3
                // give 3, so they always draw. The same check opens variants 0 to 8.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Variants 0, 2, 4 and 8 differ only in the id given to F3_2.b. All other
                    // arguments, including the trailing 131070, are identical.
                    I3_2.b(F3_2.b(2131886342, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }
            1 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Variants 1, 3 and 5 differ only in the id given to D3_2.a.
                    A0_2.b(D3_2.a(2131231104, composer, 6), null, null, 0L, composer, 56, 12)
                }
            }
            2 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    I3_2.b(F3_2.b(2131886345, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }
            3 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    A0_2.b(D3_2.a(2131231129, composer, 6), null, null, 0L, composer, 56, 12)
                }
            }
            4 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    I3_2.b(F3_2.b(2131886337, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }
            5 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    A0_2.b(D3_2.a(2131231046, composer, 6), null, null, 0L, composer, 56, 12)
                }
            }
            6 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Row with an icon, a spacer and a label.
                    val verticalAlignment = V0.b_2.A0
                    val baseModifier = V0.o_2.T
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, Dimens.rowPadding)
                    // The measure policy, key hash, local map and materialized modifier are all
                    // read from the composer before composer.V() is called. They are then applied
                    // to the node in the steps below.
                    val measurePolicy = l0_2.b(q0.n_2.a, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = V0.a_2.d(composer, rowModifier)
                    u1.l.s0
                    val nodeFactory = u1.k_2.b
                    // All calls from here up to composer.p(true) belong to the one row. When
                    // composer.O is true, nodeFactory is passed to composer.l; otherwise
                    // composer.e0() is called.
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    // The measure policy, the local map and then the modifier are each applied
                    // through J0.d_2.V, each under a different u1.k_2 key.
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setKeyHash = u1.k_2.j
                    // A2_2.q is called only when composer.O is true or composer.G() differs from
                    // the hash captured earlier. Otherwise this step is skipped.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A2_2.q(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materializedModifier)
                    A0_2.b(D3_2.a(2131231115, composer, 6), null, null, 0L, composer, 56, 12)
                    // Spacer between the icon and the label, sized from Dimens.iconSpacing.
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(baseModifier, Dimens.iconSpacing))
                    // Unlike the plain text variants, the label passes the m_2 style read from
                    // AppLocals.typography, cast to R3_2. It also ends with 65534 rather than
                    // 131070.
                    I3_2.b(F3_2.b(2131886242, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(AppLocals.typography) as R3_2).m_2, composer, 0, 0, 65534)
                    // Pairs with composer.V() above; the row's calls must stay between the two.
                    composer.p(true)
                }
            }
            // Same row layout as variant 6, differing only in the icon id and the label id.
            7 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Row with an icon, a spacer and a label.
                    val verticalAlignment = V0.b_2.A0
                    val baseModifier = V0.o_2.T
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, Dimens.rowPadding)
                    val measurePolicy = l0_2.b(q0.n_2.a, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = V0.a_2.d(composer, rowModifier)
                    u1.l.s0
                    val nodeFactory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A2_2.q(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materializedModifier)
                    A0_2.b(D3_2.a(2131231123, composer, 6), null, null, 0L, composer, 56, 12)
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(baseModifier, Dimens.iconSpacing))
                    I3_2.b(F3_2.b(2131886240, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.k(AppLocals.typography) as R3_2).m_2, composer, 0, 0, 65534)
                    composer.p(true)
                }
            }
            8 -> {
                val composer = p1 as J0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    I3_2.b(F3_2.b(2131886238, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                }
            }
            else -> {
                // Draws nothing. It throws ClassCastException unless the first argument is a
                // GallerySection and the second is a Number.
                p1 as GallerySection
                (p2 as Number).toInt()
            }
        }
        return Unit
    }

    /**
     * Every instance has arity 2 to match invoke. Each variant exists once, so the objects are
     * shared rather than rebuilt per use.
     */
    public companion object {
        @JvmField
        public val firstMessage: ScreenLambda = ScreenLambda(2, 0)

        @JvmField
        public val firstIcon: ScreenLambda = ScreenLambda(2, 1)

        @JvmField
        public val secondMessage: ScreenLambda = ScreenLambda(2, 2)

        @JvmField
        public val secondIcon: ScreenLambda = ScreenLambda(2, 3)

        @JvmField
        public val thirdMessage: ScreenLambda = ScreenLambda(2, 4)

        @JvmField
        public val thirdIcon: ScreenLambda = ScreenLambda(2, 5)

        @JvmField
        public val firstLabeledRow: ScreenLambda = ScreenLambda(2, 6)

        @JvmField
        public val secondLabeledRow: ScreenLambda = ScreenLambda(2, 7)

        @JvmField
        public val sectionTitle: ScreenLambda = ScreenLambda(2, 8)

        @JvmField
        public val ignoreSection: ScreenLambda = ScreenLambda(2, 9)
    }
}
