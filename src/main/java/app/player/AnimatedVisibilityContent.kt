/*
 * Supplies the body for an AnimatedVisibility overlay. It is a full-size Box that, for video items
 * only, pins a VideoProgressBar to the bottom centre, fed by the player, position and visibility
 * entries stored under itemId.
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
import app.model.PlayerInfo
import app.util.VideoProgressBar

fun AnimatedVisibilityContent(
    item: PlayerInfo,
    players: Map<Long, Player>,
    itemId: Long,
    positions: SnapshotStateMap<Long, Long>,
    visibility: SnapshotStateMap<Long, Long>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        if (item.isVideo) {
            // Each map lookup gives null when itemId has no entry, so the bar receives null
            // instead of failing.
            VideoProgressBar(
                state = players[itemId],
                length = positions[itemId],
                visible = visibility[itemId],
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
