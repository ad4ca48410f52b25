package components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/** The lists whose scroll position a screen keeps (news feeds, the event detail). */
enum class FeedType { NEWS, EVENT_DETAIL }

/** The scroll position of the [type] list, kept across recompositions and configuration changes. */
@Composable
fun rememberFeedState(type: FeedType): LazyListState = rememberSaveable(type, saver = LazyListState.Saver) { LazyListState() }
