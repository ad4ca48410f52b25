/*
 * Wraps a SelectableThumbnail call in a composable lambda, passing the player, selection flag and
 * modifier through unchanged.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import app.util.SelectableThumbnail

fun ModifiedContentWrapper(
    state: Player,
    selected: Boolean,
    modifier: Modifier,
): @Composable () -> Unit = {
    SelectableThumbnail(
        player = state,
        selected = selected,
        modifier = modifier,
    )
}
