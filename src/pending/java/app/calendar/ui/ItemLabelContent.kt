package app.calendar.ui

import gallery.state.GalleryFilesState
import app.ui.compose2.AppColors
import app.ui.compose2.CardInsets
import app.theme.ThemeLocals
import c1.M_2
import c1.v_2
import q0.s_2
import app.util.d6_2

/**
 * Emits one cell through s_2.a with a modifier built from params.itemHeight, the content color of
 * the theme's AppColors and a shape chosen by position: the cell just before lastIndex gets
 * lastShape, and any other cell gets M_2.a. Only the index is folded into the dirty flags.
 */
class ItemLabelContent(
    val params: GalleryFilesState,
    val lastIndex: Int,
) : (s0.m, Int, J0.p_2, Int) -> Unit {
    override fun invoke(
        scope: s0.m,
        index: Int,
        composer: J0.p_2,
        changed: Int,
    ) {
        var dirty = changed
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.d(index)) 32 else 16)
        }
        // Skips when the index did not change.
        if ((dirty and 0x2d1) == 144 && composer.x()) {
            composer.K()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.d(V0.o_2.T, params.itemHeight)
            val base = v_2.b(
                (composer.k(ThemeLocals.LocalAppColors) as AppColors).contentColor,
                0.05f,
                0.0f,
                0.0f,
                0.0f,
                14,
            )
            // With lastIndex 5, only index 4 gets lastShape, because next is then 5.
            val next = index + 1
            s_2.a(
                d6_2.b(
                    modifier,
                    2,
                    base,
                    if (next == lastIndex) {
                        CardInsets.lastShape
                    } else {
                        M_2.a
                    },
                ),
                composer,
                0,
            )
        }
    }
}
