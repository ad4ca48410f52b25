/*
 * Supplies lazy-list item content that renders the title at each index through GameCardContent,
 * with no images, a click handler that only casts its argument to Game, and the given callback as
 * the search term provider.
 */
package games.ui

import actions.Callback
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.util.GameCardContent

class GameTitleItem(
    val titles: List<String>,
    val state: Callback,
    val highlighted: Boolean,
) {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        GameCardContent(
            title = titles.get(index),
            images = emptyList(),
            showImages = true,
            onClick = PlaceholderHandler.ignoreGame,
            modifier = null,
            searchTermProvider = state,
            highlighted = highlighted,
        )
    }
}
