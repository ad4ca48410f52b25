/*
 * Holds the bodies of three composable content blocks in one class, and invoke picks one by kind,
 * with the composer in its second argument. Kinds 0 and 1 draw an icon, a spacer and a date
 * through DashboardWidget's companion helpers; they expect owner to be a DashboardWidget and date
 * a Date, and kind 1 sizes the icon from the screen width. Any other kind lays out a
 * DashboardItem: its image is loaded from the decoded URL, followed by a date label whose width
 * comes from the e0_2 passed as date. Each path returns od.r_2.a, and a wrong type for owner, date
 * or p3 throws ClassCastException.
 */
package app.widget

import G0.I3_2
import G0.R3_2
import G0.x1_2
import J0.e0_2
import android.net.Uri
import androidx.compose.foundation.layout.HorizontalAlignElement
import com.google.android.gms.internal.measurement.A2_2
import app.date.RelativeDates
import model.DashboardItem
import app.ui.F2_2
import app.ui.G2_2
import app.ui.H3_2
import app.ui.w2_2
import app.ui.compose2.AppColors
import app.ui.compose2.AppDimens
import theme.ThemeLocals
import theme.ThemeValues
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * The fields are typed Any? because each kind casts them to different types; size feeds the icon
 * modifier for kinds 0 and 1 and the image modifier for the rest.
 */
class ReleaseCardLambda(
    @JvmField val size: Float,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val date: Any?
) : Lambda<Any?>(3), Bd.o_2<Any?, Any?, Any?, Any?> {
    /**
     * p1 is never read; p2 must be the composer in every branch, and p3 is read only by kinds
     * other than 0 and 1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as J0.p_2
                val base = N2.o_2.a
                val q = F2_2.e(size).d(V2.n_2(a3.e_2.a))
                val widget = owner as DashboardWidget
                DashboardWidget.drawIcon(widget, 2131231158, q, composer, 6)
                G2_2.a(F2_2.e(AppDimens.spacing), composer, 0)
                // Kind 0 shows the date and time under the icon, with the spacer between them.
                DashboardWidget.drawDateText(widget, date as Date, F2_2.b(base), composer, 8)
                return od.r_2.a
            }
            1 -> {
                val composer = p2 as J0.p_2
                val widget = owner as DashboardWidget
                composer.S(1464978710)
                val screenWidth = S1.g_2.a((composer.k(N2.k_2.a) as S1.g_2).a)
                val iconSize = size
                // Only a wide enough screen gets a fixed-width icon.
                val fitsWide = if (screenWidth.compareTo(32 + iconSize + 100) > 0) 1 else 0
                composer.p(false)
                val base = N2.o_2.a
                // With size 48, the threshold computed above is 32 + 48 + 100 = 180. A width of
                // 200 passes iconSize to F2_2.d, while a width of 180 or less uses F2_2.c instead.
                DashboardWidget.drawIcon(
                    widget,
                    2131231159,
                    if (fitsWide != 0) F2_2.d(base, iconSize) else F2_2.c(V2.n_2(a3.d_2.a)),
                    composer,
                    6
                )
                G2_2.a(F2_2.d(base, AppDimens.spacing), composer, 0)
                // Kind 1 shows the day only, through drawDate, where kind 0 shows the day and the
                // time.
                DashboardWidget.drawDate(
                    widget,
                    date as Date,
                    null,
                    composer,
                    8
                )
                return od.r_2.a
            }
            else -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                // When p3 masked with 0x51 equals 16 and composer.x() is true, only composer.K()
                // runs and none of the content below is emitted.
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = V0.o_2.T
                    val fillModifier = androidx.compose.foundation.layout.c_2.q(modifier)
                    val measurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val compositeKey = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, fillModifier)
                    val factory = u1.k_2.b
                    // composer.V() is paired with composer.p(true) at the end of this branch.
                    // Between them, composer.l(factory) runs when composer.O is true and
                    // composer.e0() otherwise. After that, the measure policy, the locals, the key
                    // and the materialized modifier are passed on in this order.
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != compositeKey) {
                        A2_2.q(compositeKey, composer, compositeKey, setKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val item = owner as DashboardItem
                    // Uri.decode turns percent-escapes in the stored URL back into plain
                    // characters before the URL reaches H3_2.a.
                    val decodedUrl = Uri.decode(item.url)
                    val scale = s1.j_2.Z
                    val themeValue = (composer.k(ThemeLocals.LocalThemeValues) as ThemeValues).primary
                    val sizedModifier = androidx.compose.foundation.layout.c_2.c(modifier, size)
                    composer.S(1849334084)
                    // In this branch date holds an e0_2, not a Date, and it drives both the
                    // remembered size callback and the label width below.
                    val measuredSize = date as e0_2<*>
                    val stateChanged = composer.f(measuredSize)
                    var remembered = composer.G()
                    // A new x1_2 wrapper is built and handed to composer.b0 only when composer.f
                    // returns true for measuredSize or composer.G() returned J0.l.a. Otherwise the
                    // earlier instance is reused, so H3_2.a keeps receiving the same callback
                    // object.
                    if (stateChanged || remembered == J0.l.a) {
                        remembered = x1_2(measuredSize, 2)
                        composer.b0(remembered)
                    }
                    val onSized = remembered as Bd.k_2<*, *>
                    composer.p(false)
                    // The image gets the size-limited modifier with onSized attached, the primary
                    // colour from ThemeValues and scale s1.j_2.Z.
                    H3_2.a(
                        decodedUrl,
                        androidx.compose.ui.layout.a_2.f(sizedModifier, onSized),
                        false,
                        null,
                        null,
                        null,
                        scale,
                        themeValue,
                        null,
                        null,
                        composer,
                        1769472,
                        796
                    )
                    // The label text is RelativeDates' rendering of the item's date, drawn in the
                    // theme's onBackground colour over its background colour.
                    val dateText = RelativeDates.formatDateTime(item.date)
                    val textStyle = (composer.k(ThemeLocals.LocalTypography) as R3_2).i
                    val colorsLocal = ThemeLocals.LocalAppColors
                    val textColor = (composer.k(colorsLocal) as AppColors).onBackground
                    // The date label matches the measured size of the image above it.
                    val labelModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.m(modifier, w2_2.i(measuredSize.i(), composer)),
                            (composer.k(colorsLocal) as AppColors).background,
                            c1.M_2.a
                        ),
                        AppDimens.spacing
                    )
                    // This alignment is applied through HorizontalAlignElement on top of the
                    // padded label modifier.
                    val alignment = V0.b_2.D0
                    I3_2.b(
                        dateText,
                        labelModifier.i(HorizontalAlignElement(alignment)),
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        O1.i(3),
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        3072,
                        56824
                    )
                    // Matches the composer.V() call above; like everything in this branch, it runs
                    // only on the non-skipped path.
                    composer.p(true)
                }
                return od.r_2.a
            }
        }
    }
}
