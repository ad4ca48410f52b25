/*
 * Restart lambda that reruns ReviewSection with its captured state, source, action and modifier
 * callbacks; both kinds make the same call.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.games.search.OpenCriticState
import app.util.ReviewScreensKt

class SectionLambda(
    val state: OpenCriticState,
    val source: q4.c_2,
    val onAction: () -> Unit,
    val modifier: (Any?) -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * kind only picks the branch. Each branch ignores the incoming flags and sets bit 0 of the
     * captured changed value, so 2 becomes 3, which forces the section to recompose.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val updatedFlags = updateChangedFlags(changed or 1)
                ReviewScreensKt.ReviewSection(
                    state,
                    source,
                    onAction,
                    modifier,
                    composer,
                    updatedFlags,
                )
            }

            else -> {
                val updatedFlags = updateChangedFlags(changed or 1)
                ReviewScreensKt.ReviewSection(
                    state,
                    source,
                    onAction,
                    modifier,
                    composer,
                    updatedFlags,
                )
            }
        }
    }
}
