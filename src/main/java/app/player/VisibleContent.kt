/*
 * Supplies an AnimatedVisibility body that centres, in a full-size Box, a SelectableThumbnail for
 * the player stored under itemId.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import app.util.SelectableThumbnail

fun VisibleContent(
    players: Map<Long, Player>,
    itemId: Long,
    visibility: SnapshotStateMap<Long, Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // A missing visibility entry counts as not selected.
        val selected = visibility[itemId] ?: false
        // players[itemId] is null when no player is stored for itemId.
        SelectableThumbnail(
            player = players[itemId],
            selected = selected,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
