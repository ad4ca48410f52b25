/*
 * Emits one of two header composables on invoke. Variant 0 draws DismissDialog, and any other
 * variant draws NativeAdHeader with ImageSource.Gallery. Both use a modifier built from V0.o_2.T
 * and Dimens.headerTopPadding. The first argument is only type-checked, the second is the composer
 * and the third holds the changed flags. The companion keeps one shared instance of each variant,
 * both with arity 3.
 */
package app.calendar.ui

import app.util.DismissDialog
import composables.NativeAdHeader
import kotlin.jvm.internal.Lambda
import media.ImageSource
import theme.Dimens

public class HeaderLambda(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as s0.m
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                // Masking with 0x51 gives 16 for changed 0x10 or 0x12. In that case, when
                // composer.x() is also true, composer.K() is called and nothing is drawn. Changed
                // 0x11 masks to 17, so it always draws.
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    DismissDialog(
                        androidx.compose.foundation.layout.a_2.n(V0.o_2.T, 0.0f, Dimens.headerTopPadding, 0.0f, 0.0f, 13),
                        composer,
                        6
                    )
                }
            }
            else -> {
                p1 as s0.m
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    NativeAdHeader(
                        ImageSource.Gallery,
                        androidx.compose.foundation.layout.a_2.n(V0.o_2.T, 0.0f, Dimens.headerTopPadding, 0.0f, 0.0f, 13),
                        composer,
                        54
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances: callers reuse these objects and construct no new ones.
     */
    public companion object {
        @JvmField
        public val dialogHeader: HeaderLambda = HeaderLambda(3, 0)

        @JvmField
        public val galleryHeader: HeaderLambda = HeaderLambda(3, 1)
    }
}
