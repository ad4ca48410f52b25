/*
 * Provides elevated-card content picked by variant. Variant 0 draws one tinted drawable. Any other
 * variant builds a text string, emits a padded column that shows it twice, and then a navigation
 * bar. Both branches test the changed flags the same way and call composer.K() instead of emitting
 * when the test passes. The companion holds one shared instance per branch.
 */
package app.ui.components

import B0.t_2
import G0.A0_2
import J0.p_2
import Qe.l
import app.nav.NavTab
import app.nav.compose.NavigationBarSection
import app.ui.compose2.AppColors
import app.ui.theme.Dimens
import app.ui.theme.ThemeLocals
import app.ui.widgets.LabelTexts
import com.google.android.gms.internal.measurement.A2_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.x_2
import pd.k_2
import q0.w_2
import q0.y_2
import app.ui.D3_2

/**
 * Elevated card contents: variant 0 shows a single icon, variant 1 shows placeholder
 * text lines followed by the navigation bar.
 */
class CardContentLambda(arity: Int, @JvmField val variant: Int) :
    Lambda<Unit>(arity), Function3<y_2, p_2, Int, Unit> {

    override fun invoke(scope: y_2, composer: p_2, changed: Int) {
        val modifier = V0.o_2.T
        when (variant) {
            0 -> {
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The tint comes from the current LocalAppColors value, so the icon follows
                    // whatever AppColors is provided above this content.
                    val painter = D3_2.a(2131231077, composer, 6)
                    val tint = (composer.k(ThemeLocals.LocalAppColors) as AppColors).iconContent
                    A0_2.b(
                        painter,
                        null,
                        androidx.compose.foundation.layout.a_2.j(modifier, Dimens.medium),
                        tint,
                        composer,
                        440,
                        0,
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Builds a short placeholder text from the lorem ipsum word source.
                    val wordsUsed = x_2(0)
                    val sourceSize = R1.b_2.a.size
                    val words = l.h(t_2(sourceSize, 2, wordsUsed))
                    val iterator = k_2.e(
                        arrayOf(l.j(if (words is Qe.d_2) words.a() else Qe.t_2(words), " ")),
                    ).iterator()
                    // Only the first element of the sequence is taken; if the sequence is empty,
                    // NoSuchElementException is thrown and no text is produced.
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException("Sequence is empty.")
                    }
                    val text = iterator.next() as String
                    val spacing = q0.n_2.g(Dimens.medium)
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(modifier, Dimens.large)
                    // Column node
                    val columnPolicy = w_2.a(spacing, V0.b_2.C0, composer, 6)
                    // The hash, composer.m() and the materialized modifier are all read before
                    // composer.V(). They are then written into the node in a fixed order: policy,
                    // locals, hash, modifier.
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, paddedModifier)
                    val constructor = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, columnPolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    // The hash is written only when composer.O is true or composer.G() differs
                    // from it, so an unchanged hash on a reused node is not written again.
                    if (composer.O || composer.G() != hash) {
                        A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    // The two labels share the same text and differ only in the fourth argument:
                    // true for the first and false for the second.
                    LabelTexts.LabelText(text, null, 0, true, null, composer, 3072, 22)
                    LabelTexts.LabelText(text, null, 0, false, null, composer, 3072, 22)
                    // Pairs with the composer.V() above; both labels emitted in between belong to
                    // the column.
                    composer.p(true)
                    // Emitted after the column's pair is closed, so the navigation bar follows the
                    // column instead of sitting inside it. NavTab.More is passed as the second
                    // argument.
                    NavigationBarSection.NavigationBar(NavTab.entries, NavTab.More, null, false, false, composer, 3128, 20)
                }
            }
        }
    }

    /**
     * Both instances have arity 3. ICON_CONTENT takes the variant 0 branch, and PREVIEW_CONTENT
     * takes the other branch, as would any variant other than 0.
     */
    companion object {
        @JvmField
        val ICON_CONTENT = CardContentLambda(3, 0)

        @JvmField
        val PREVIEW_CONTENT = CardContentLambda(3, 1)
    }
}
