/*
 * Lays out the file grid through z_2.a. The column count comes from params.imageInRow, the padding
 * and equal vertical and horizontal spacing come from AppDimens, and the grid items come from a
 * ScreenContentLambda2 holding the params and the content, show, hide and update callbacks.
 */
package app.calendar.ui

import gallery.state.GalleryFilesState
import app.player.ScreenContentLambda2
import app.ui.compose2.AppDimens
import q0.h0_2
import app.ui.w2_2
import app.ui.z_2
import s0.y_2

class VisibilityContent(
    val params: GalleryFilesState,
    val colors: J0.e0_2,
    val transition: y_2,
    val content: Function2<*, *, *>,
    val onShow: Function1<*, *>,
    val onHide: Function1<*, *>,
    val onUpdate: Function1<*, *>,
) : (j0.o_2, J0.p_2, Int) -> Unit {
    override fun invoke(
        scope: j0.o_2,
        composer: J0.p_2,
        changed: Int,
    ) {
        val counts = params.imageInRow
        val columns = s0.b_2(counts)
        val dimensions = AppDimens.screenPadding
        // Two screen paddings are added to the value w2_2.i derives from colors; for example, 16
        // plus a screenPadding of 8 twice gives 32.
        val bottomPadding = w2_2.i(colors.i(), composer) + (dimensions + dimensions)
        val spacing = AppDimens.itemSpacing
        val contentPadding = h0_2(dimensions, spacing, dimensions, bottomPadding)
        // enabled is false while params.isLoading is set, and this flag is passed to z_2.a.
        val enabled = params.isLoading.not()
        val verticalSpacing = q0.n_2.g(spacing)
        val horizontalSpacing = q0.n_2.g(spacing)
        val gridContent = ScreenContentLambda2(params, content, onShow, onHide, onUpdate, 3)
        z_2.a(
            columns,
            null,
            transition,
            contentPadding,
            false,
            verticalSpacing,
            horizontalSpacing,
            null,
            enabled,
            gridContent,
            composer,
            1769472,
            146,
        )
    }
}
