/*
 * Scrolls the list to index label and then calls onReached, but only when label is non-null and no
 * greater than items.lastIndex; otherwise it does nothing and onReached is not called.
 */
package app.games.detail

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemEffect(
    label: Int?,
    items: List<*>,
    listState: LazyListState,
    onReached: () -> Unit
) {
    label?.let { label ->
        if (items.lastIndex >= label) {
            listState.scrollToItem(label)
            onReached()
        }
    }
}
