/*
 * Looks up the player keyed by tracker.positionAt(pagerState.k()). It then calls PlaybackSyncBlock
 * on the main dispatcher every 50 ms until that key changes.
 */
package app.player

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.media3.exoplayer.ExoPlayer
import app.model.PlayerGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PlaybackSyncCoroutine(
    tracker: PlayerGroup,
    pagerState: i6.x_2,
    players: Map<Long, ExoPlayer>,
    visibleState: SnapshotStateMap<Long, Boolean>,
) {
    val lastPosition = tracker.positionAt(pagerState.k())
    // If no player is stored under that key, the function ends before any sync.
    val player = players[lastPosition] ?: return
    // Re-sync every 50 ms for as long as the same item stays on the current page.
    while (lastPosition == tracker.positionAt(pagerState.k())) {
        withContext(Dispatchers.Main) {
            PlaybackSyncBlock(
                visibleState = visibleState,
                lastPosition = lastPosition,
                player = player,
            )
        }
        // delay is cancellable, so cancelling the coroutine also ends the loop here.
        delay(50L)
    }
}
