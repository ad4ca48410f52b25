/*
 * Returns at once when the tracker has no current item or that item is not a video. Otherwise it
 * suspends until PlaybackSyncCoroutine finishes.
 */
package app.player

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.media3.exoplayer.ExoPlayer
import app.model.PlayerGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaybackStarter(
    tracker: PlayerGroup,
    pager: i6.x_2,
    players: Map<Long, ExoPlayer>,
    pageState: SnapshotStateMap<Long, Boolean>,
) {
    val current = tracker.current ?: return
    if (!current.isVideo) {
        return
    }
    // The sync loop runs on the IO dispatcher and switches to Main itself for each sync step.
    withContext(Dispatchers.IO) {
        PlaybackSyncCoroutine(
            tracker = tracker,
            pagerState = pager,
            players = players,
            visibleState = pageState,
        )
    }
}
