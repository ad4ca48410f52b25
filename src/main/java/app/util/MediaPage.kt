package app.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.picker.PhotoItem
import app.player.PlayerViewFactory
import coil.compose.AsyncImage

/** A page of the viewer: the video's player surface (PlayerViewFactory), else the image fitted to the screen. */
@Composable
fun MediaPage(item: PhotoItem, players: Map<Long, Player>) {
    if (players[item.id] != null) {
        AndroidView(
            factory = { PlayerViewFactory(0, item, players, item.id)(it) as PlayerView },
            update = { PlayerViewFactory(1, item, players, item.id)(it) },
            modifier = Modifier.fillMaxSize(),
        )
    } else {
        AsyncImage(model = item.uri, contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
    }
}

/** The progress bar as the player pager (AnimatedVisibilityContent) calls it: nothing without a player. */
@Composable
fun VideoProgressBar(state: Player?, length: Long?, visible: Long?, modifier: Modifier = Modifier) {
    if (state != null) VideoProgressBar(player = state, positionMs = length, durationMs = visible, modifier = modifier)
}
