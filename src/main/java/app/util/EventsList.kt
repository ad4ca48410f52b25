package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.date.formatDateTime
import app.date.relativeDayText
import app.news.NewsEventsScaffold
import app.state.GamesEvent
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer
import cz.bramenex.prilazo.R

/**
 * The events calendar under a titled bar: each event with its start and how soon it starts;
 * shimmering rows while loading, a reload button when nothing loaded.
 */
@Composable
fun DialogContent(
    title: String,
    events: List<GamesEvent>,
    isLoading: Boolean,
    onEventOpen: (GamesEvent) -> Unit,
    onEventsOpen: () -> Unit,
    shimmer: Shimmer,
) {
    NewsEventsScaffold(title = title, showBack = false) { padding ->
        LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
            if (isLoading) {
                items(3) {
                    ListItem(
                        headlineContent = {},
                        modifier = Modifier.padding(8.dp).height(56.dp).fillMaxWidth().shimmer(shimmer)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    )
                }
            } else if (events.isEmpty()) {
                item { TextButton(onClick = onEventsOpen, modifier = Modifier.padding(16.dp)) { Text(stringResource(R.string.news_retry)) } }
            }
            items(events) { event ->
                ListItem(
                    headlineContent = { Text(event.name) },
                    supportingContent = { Text(formatDateTime(event.startTime)) },
                    trailingContent = { Text(event.startTime.relativeDayText()) },
                    modifier = Modifier.clickable { onEventOpen(event) },
                )
            }
        }
    }
}
