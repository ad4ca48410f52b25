/*
 * Lays out the events dialog body as a titled lazy list. It shows placeholder cards while loading,
 * a retry button when nothing came back, and then one row per event.
 */
package app.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.state.GamesEvent
import app.ui.compose2.AppDimens
import com.valentinilk.shimmer.Shimmer
import cz.bramenex.prilazo.R

/**
 * The events calendar under a titled bar: each event's card with its countdown (GameStateViews'
 * rows); shimmering cards while loading, a reload button when nothing loaded.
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
    ListScaffoldForText(content = title) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Loading wins over the empty check: three shimmer cards show and the retry branch is
            // skipped, while any events already held still follow as rows.
            if (isLoading) {
                items(3) { showShimmerCard(shimmer) }
            } else if (events.isEmpty()) {
                // With no events and no load running, the only item is a retry button, and it
                // calls onEventsOpen.
                item { TextButton(onClick = onEventsOpen, modifier = Modifier.padding(AppDimens.screenPadding)) { Text(stringResource(R.string.news_retry)) } }
            }
            items(events) { event -> showEventRow(event, onEventOpen) }
        }
    }
}
