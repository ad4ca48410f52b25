/*
 * Fills a lazy list with loading placeholders built from the given template: two items for type 0
 * and four for any other type.
 */
package app.games.detail

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.content.ItemPlaceholder
import app.ui.content.ItemTemplate

class LazyListContent(val content: ItemTemplate, val type: Int) :
    LazyListScope.() -> Unit {
    override fun invoke(p1: LazyListScope) {
        when (type) {
            // LazyRow content
            0 -> p1.items(2) { ItemPlaceholder(content) }
            // LazyColumn content
            else -> p1.items(4) { ItemPlaceholder(content) }
        }
    }
}
