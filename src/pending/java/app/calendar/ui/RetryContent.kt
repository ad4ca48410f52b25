/*
 * Calls r4_2.b with the stored state, handler and both callbacks, passing flags derived from the
 * changed value fixed at construction; both kind branches make the same call.
 */
package app.calendar.ui

import app.actions.GalleryCallback
import app.actions.GalleryHandler
import gallery.state.GallerySectionState
import app.ui.r4_2

class RetryContent(
    val state: GallerySectionState,
    val handler: GalleryHandler,
    val primaryCallback: GalleryCallback,
    val secondaryCallback: GalleryCallback,
    val changed: Int,
    val kind: Int,
) : (J0.p_2, Int) -> Unit {
    override fun invoke(
        composer: J0.p_2,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // The stored changed value gets its lowest bit set before Z, so 4 becomes 5 and 5
                // stays 5.
                val combinedChanged = J0.d_2.Z(this.changed or 1)
                r4_2.b(state, handler, primaryCallback, secondaryCallback, composer, combinedChanged)
            }
            else -> {
                val combinedChanged = J0.d_2.Z(this.changed or 1)
                r4_2.b(state, handler, primaryCallback, secondaryCallback, composer, combinedChanged)
            }
        }
    }
}
