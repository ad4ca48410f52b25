/*
 * Builds the content of one pager page. The item is taken at index page from the values of
 * tracker.items in iteration order, so a page past the end throws. Video items get an AndroidView
 * hosting a PlayerView, and other items get an AxisLabel over item.source. Two AnimatedVisibility
 * overlays sit on top of either one: a thumbnail and a progress bar, both driven by pagerState.
 */
package app.player

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.model.PlayerGroup
import chart.axis.AxisLabel

fun PagerPageContent(
    tracker: PlayerGroup,
    pagerState: MutableState<Boolean>,
    visibility: SnapshotStateMap<Long, Boolean>,
    players: Map<Long, Player>,
    positions: SnapshotStateMap<Long, Long>,
    resetState: SnapshotStateMap<Long, Long>,
): @Composable i6.r_2.(Int) -> Unit = { page ->
    val item = tracker.items.values.toList()[page]
    val id = item.id
    Box(
        modifier = Modifier,
    ) {
        // Videos get a player view, everything else is shown as a still image.
        if (item.isVideo) {
            // The factory runs once to create and bind the view. The update callback runs on
            // recomposition and rebinds the player only when the view's tag differs from item.id.
            AndroidView(
                factory = PlayerViewFactory(0, item, players, id) as (Context) -> PlayerView,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                update = PlayerViewFactory(1, item, players, id) as (PlayerView) -> Unit,
            )
        } else {
            AxisLabel(
                item.source,
                Modifier.fillMaxSize(),
                false,
                null,
                Alignment.Center,
                null,
                s1.j_2.Y,
                null,
                null,
                null,
            )
        }
        // Shows the thumbnail while pagerState is true, or when this item's visibility entry is
        // explicitly false. A missing entry reads as null and does not count.
        AnimatedVisibility(
            visible = pagerState.value || visibility[id] == false,
            modifier = Modifier.fillMaxSize(),
            enter = j0.x_2.c(null, 3),
            exit = j0.x_2.d(null, 3),
            content = VisibleContent(
                players = players,
                itemId = id,
                visibility = visibility,
            ),
        )
        // The progress overlay follows pagerState alone, and it is handed resetState as its
        // visibility map.
        AnimatedVisibility(
            visible = pagerState.value,
            modifier = Modifier.fillMaxSize(),
            enter = j0.x_2.c(null, 3),
            exit = j0.x_2.d(null, 3),
            content = AnimatedVisibilityContent(
                item = item,
                players = players,
                itemId = id,
                positions = positions,
                visibility = resetState,
            ),
        )
    }
}
