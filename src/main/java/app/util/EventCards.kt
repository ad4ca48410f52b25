package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.date.formatDateTime
import app.date.relativeDayText
import app.games.ui.GameCardItem
import app.state.EventVideo
import app.state.GamesEvent
import app.ui.compose.AppTypography
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.CardInsets
import app.ui.compose2.contentSpacing
import app.ui.compose2.labelPadding
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import state.LoadState

/** An event's card: its logo (16:9) with its name and countdown on a label across the bottom. */
@Composable
fun EventCardContent(event: GamesEvent) {
    Box {
        AsyncImage(
            model = event.logoImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Fit,
        )
        EventLabel(event, Modifier.align(Alignment.BottomCenter).fillMaxWidth(), 0)
    }
}

/**
 * An event's card [widthFraction] dp tall and 16:9 wide; the label shows the countdown while
 * [selectedIndex] is 0, else the start date and time.
 */
@Composable
fun EventCardContent(event: GamesEvent, widthFraction: Float, selectedIndex: MutableIntState) {
    Box(Modifier.size(width = (1.7777778f * widthFraction).dp, height = widthFraction.dp)) {
        AsyncImage(model = event.logoImageUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        EventLabel(event, Modifier.align(Alignment.BottomCenter).width((1.7777778f * widthFraction).dp), selectedIndex.intValue)
    }
}

@Composable
private fun EventLabel(event: GamesEvent, modifier: Modifier, selectedIndex: Int) {
    Column(
        modifier = modifier.background(AppColorsLocal.current.cardContainer, CardInsets.LABEL).padding(AppDimens.labelPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(event.name, style = AppTypography.current.titleSmall, textAlign = TextAlign.Center)
        Text(if (selectedIndex == 0) event.startTime.relativeDayText() else formatDateTime(event.startTime), style = AppTypography.current.bodySmall)
    }
}

/**
 * The event detail under its bar: the header with the live stream, when the event starts, its
 * description, and its games, each with its videos. The bar's title is hidden while the header is
 * in view; a progress indicator while loading, a retry when the detail could not be loaded.
 */
@Composable
fun EventDetailBody(
    state: LoadState,
    slot: LazyListState,
    hideTitle: MutableState<Boolean>,
    onOpenGame: (Game) -> Unit,
    onPlayClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onOpenVideo: (EventVideo) -> Unit,
    modifier: Modifier,
) {
    val detail = state.eventDetail
    if (detail == null) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (state.isLoading) CircularProgressIndicator() else TextButton(onClick = onRefresh) { Text(stringResource(R.string.news_retry)) }
        }
        return
    }
    LaunchedEffect(slot) { snapshotFlow { slot.firstVisibleItemIndex == 0 }.collect { hideTitle.value = it } }
    LazyColumn(modifier.fillMaxSize(), state = slot) {
        item { GameCardItem(detail, onPlayClick, 0)(this) }
        item {
            ListItem(
                headlineContent = { Text(detail.name, style = AppTypography.current.titleLarge) },
                supportingContent = { Text("${formatDateTime(detail.startTime)} · ${detail.startTime.relativeDayText()}") },
            )
        }
        detail.description?.let { item { Text(it, Modifier.padding(horizontal = AppDimens.screenPadding)) } }
        detail.games.filterIsInstance<Game>().forEach { game ->
            item {
                ListItem(
                    headlineContent = { Text(game.name, style = AppTypography.current.titleMedium) },
                    leadingContent = { AsyncImage(model = game.coverUrl, contentDescription = null, modifier = Modifier.size(48.dp)) },
                    modifier = Modifier.clickable { onOpenGame(game) },
                )
            }
            (detail.videos[game.id] as? List<*>)?.filterIsInstance<EventVideo>()?.forEach { video ->
                item {
                    HighlightCard(video.name, { onOpenVideo(video) }, Modifier.padding(horizontal = AppDimens.contentSpacing, vertical = 4.dp))
                }
            }
        }
    }
}
