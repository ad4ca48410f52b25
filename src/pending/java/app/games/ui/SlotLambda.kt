/*
 * Wraps the content callback in gallery when kind is 0 and in Thumb for every other kind.
 */
package app.games.ui

import androidx.compose.runtime.Composable
import app.components.Thumb
import app.screens.gallery

internal class SlotLambda(
    private val content: () -> Unit,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> gallery(content)
            else -> Thumb(content)
        }
    }
}
