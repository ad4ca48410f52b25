/*
 * Restart lambda that, when recomposed, re-enters one of three composables taking the stored
 * Callback and Modifier: ReleaseDateRow for kind 0, CallbackRow for kind 1 and NewsSection for any
 * other kind.
 */
package games.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.callback.Callback
import app.news.NewsSection
import app.widgets.CallbackRow

// Restarts one of the callback/modifier composables with the caller's changed flags.
class ComposeSlotLambda(
    private val callback: Callback,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed value from the composer is ignored. The captured flags with the force bit set
     * are passed on, so the chosen composable does not skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ReleaseDateRow(callback, modifier, composer, updateChangedFlags(changedFlags or 1))
            1 -> CallbackRow(callback, modifier, composer, updateChangedFlags(changedFlags or 1))
            else -> NewsSection(callback, modifier, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
