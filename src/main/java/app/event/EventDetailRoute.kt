package app.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.date.formatDateTime
import app.date.relativeDayText
import app.deeplink.EventsNavigation
import app.news.LoadingBox
import app.news.NewsEventsScaffold
import app.state.EventVideo
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game
import kotlinx.coroutines.flow.first
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import state.SyncViewModel

/** The EventDetail route: the id comes from the route's id argument, else from EventsNavigation (deeplinks). */
@Composable
fun EventDetailRoute(entry: NavBackStackEntry) {
    val eventsNavigation = koinInject<EventsNavigation>()
    var eventId by remember { mutableStateOf(entry.arguments?.getLong("id")?.takeIf { it > 0 }) }
    LaunchedEffect(eventId) {
        if (eventId == null) eventId = eventsNavigation.eventDetail.first()
    }
    eventId?.let { EventDetailScreen(it) }
}

/** One event: when it starts, its description, the live stream, its games and their videos; share in the bar. */
@Composable
fun EventDetailScreen(eventId: Long) {
    val vm: SyncViewModel = koinViewModel(key = "event$eventId", parameters = { parametersOf(eventId) })
    val state by vm.state.collectAsState()
    val detail = state.eventDetail
    NewsEventsScaffold(
        title = detail?.name.orEmpty(),
        actions = {
            IconButton(onClick = vm::onShareEvent) { Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.event_share)) }
        },
    ) { padding ->
        if (detail == null) {
            if (state.isLoading) LoadingBox(padding) else {
                TextButton(onClick = vm::onRefresh, modifier = Modifier.padding(padding).padding(16.dp)) { Text(stringResource(R.string.news_retry)) }
            }
            return@NewsEventsScaffold
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            item {
                ListItem(
                    headlineContent = { Text(formatDateTime(detail.startTime)) },
                    supportingContent = { Text(detail.startTime.relativeDayText()) },
                )
            }
            detail.description?.let { item { Text(it, modifier = Modifier.padding(16.dp)) } }
            detail.liveStreamUrl?.let { url ->
                item { Button(onClick = { vm.onPlayClick(url) }, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.event_watch)) } }
            }
            val videos = detail.videos
            items(detail.games.filterIsInstance<Game>()) { game ->
                ListItem(headlineContent = { Text(game.name, style = MaterialTheme.typography.titleMedium) }, modifier = Modifier.clickable { vm.onOpenGame(game) })
                (videos[game.id] as? List<*>)?.filterIsInstance<EventVideo>()?.forEach { video ->
                    ListItem(headlineContent = { Text(video.name) }, modifier = Modifier.padding(start = 16.dp).clickable { vm.onOpenVideo(video) })
                }
            }
        }
    }
}
