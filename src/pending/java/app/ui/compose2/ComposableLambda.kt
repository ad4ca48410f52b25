/*
 * Runs one composable call chosen by variant. Most variants pass value with its lowest bit set,
 * together with the composer, to a fixed function and return Unit. Variant 15 draws a tinted icon,
 * and variant 23 returns a text action label. Any variant outside 0 to 28 falls into the final
 * branch.
 */
package app.ui.compose2

import G0.A0_2
import J0.p_2
import app.ui.widgets.ListPreviews
import app.ui.widgets.WidgetPreviews
import app.util.D7_2
import app.util.G5
import app.util.H5_2
import app.util.J5_2
import app.util.P6
import app.util.q5_2
import app.util.t5_2
import app.util.w5_2
import app.util.y6_2
import app.util.z5_2
import app.ui.A2_2
import app.ui.D3_2
import app.ui.F3_2
import app.ui.q3_2
import app.ui.r3_2
import app.ui.s_2
import app.ui.u3_2
import app.ui.x2_2
import app.ui.y3_2

/**
 * Composable lambdas selected by [variant]; [value] carries the changed flags, a drawable id
 * or a text action, depending on the variant.
 */
class ComposableLambda(private val value: Int, private val variant: Int) : (p_2, Int) -> Any {
    /**
     * flags is read only by variant 15. Every other branch ignores it.
     */
    override fun invoke(composer: p_2, flags: Int): Any {
        when (variant) {
            // Every variant except 15 and 23 shares this pattern. For example, value 4 is passed
            // as 5, while 5 stays 5.
            0 -> ThemeLocals.ThemePreview(J0.d_2.Z(value or 1), composer)
            1 -> q5_2.a(J0.d_2.Z(value or 1), composer)
            2 -> t5_2.a(J0.d_2.Z(value or 1), composer)
            3 -> w5_2.a(J0.d_2.Z(value or 1), composer)
            // Calls the same function as variant 3, just as variant 8 repeats variant 7.
            4 -> w5_2.a(J0.d_2.Z(value or 1), composer)
            5 -> WidgetPreviews.PreviewDefault(J0.d_2.Z(value or 1), composer)
            6 -> WidgetPreviews.PreviewSecondary(J0.d_2.Z(value or 1), composer)
            7 -> z5_2.a(J0.d_2.Z(value or 1), composer)
            8 -> z5_2.a(J0.d_2.Z(value or 1), composer)
            9 -> G5.a(J0.d_2.Z(value or 1), composer)
            10 -> G5.d(J0.d_2.Z(value or 1), composer)
            11 -> H5_2.a(J0.d_2.Z(value or 1), composer)
            12 -> ListPreviews.Preview(J0.d_2.Z(value or 1), composer)
            13 -> J5_2.b(J0.d_2.Z(value or 1), composer)
            14 -> y6_2.a(J0.d_2.Z(value or 1), composer)
            15 -> {
                // Icon drawn from the drawable id in value, tinted with the theme colour
                if ((flags and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // value goes to D3_2.a as the drawable id. The tint is cast to ThemeColors, so
                    // a differently typed LocalColors value throws ClassCastException.
                    A0_2.b(
                        D3_2.a(value, composer, 0),
                        null,
                        null,
                        (composer.k(ThemeLocals.LocalColors) as ThemeColors).iconTint,
                        composer,
                        56,
                        4,
                    )
                }
            }
            16 -> P6.a(J0.d_2.Z(value or 1), composer)
            17 -> D7_2.a(J0.d_2.Z(value or 1), composer)
            18 -> s_2.b(J0.d_2.Z(value or 1), composer)
            19 -> x2_2.a(J0.d_2.Z(value or 1), composer)
            20 -> x2_2.b(J0.d_2.Z(value or 1), composer)
            21 -> A2_2.a(J0.d_2.Z(value or 1), composer)
            22 -> U7.a_2.b(J0.d_2.Z(value or 1), composer)
            23 -> {
                // Label of a text action: 1 cut, 2 copy, 3 paste, 4 select all
                composer.R(-1451087197)
                // Any value outside 1 to 4 throws NullPointerException before any string lookup
                // happens.
                val resId = when (value) {
                    1 -> android.R.string.cut
                    2 -> android.R.string.copy
                    3 -> android.R.string.paste
                    4 -> android.R.string.selectAll
                    else -> throw NullPointerException()
                }
                val text = F3_2.b(resId, composer)
                composer.p(false)
                // This early return makes variant 23 yield the label instead of Unit.
                return text
            }
            24 -> q3_2.a(J0.d_2.Z(value or 1), composer)
            25 -> r3_2.a(J0.d_2.Z(value or 1), composer)
            26 -> c7.b_2.a(J0.d_2.Z(value or 1), composer)
            27 -> c7.b_2.c(J0.d_2.Z(value or 1), composer)
            28 -> u3_2.b(J0.d_2.Z(value or 1), composer)
            else -> y3_2.a(J0.d_2.Z(value or 1), composer)
        }
        // Every branch except 23 ends here.
        return Unit
    }
}
