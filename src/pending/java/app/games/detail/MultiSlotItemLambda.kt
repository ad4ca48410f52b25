/*
 * Renders one list or pager item by index. The kind value decides how items, content and scope are
 * cast: 0 gives genre chips, 1 a plain list drawn by a composable, 2 a looping featured-game
 * pager, 3 app-icon choices, and any other value a paging list. Because these values are typed
 * Any, a kind that does not match the values passed in fails with a ClassCastException at
 * composition.
 */
package app.games.detail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import app.components.GenreChip
import app.util.IconSettingScreens
import app.games.list.IndexedItem
import app.games.search.GamesListState2
import app.games.showcase.FeaturedGameCard
import app.games.showcase.rememberFeaturedWidth
import app.games3.GenreInfo
import app.icons.IconState
import app.icons.model.AppIcon
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.math.abs

/** List item content that picks its rendering by kind. */
class MultiSlotItemLambda(
    val items: Any,
    val kind: Int,
    val content: Any,
) {
    /**
     * Casts to function types cannot be checked at runtime, so a lambda of the wrong shape fails
     * only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> (items as ArrayList<*>)[index].let { item ->
                val selected = item as GenreInfo
                val label = stringResource(selected.name)
                GenreChip(
                    text = label,
                    onClick = {
                        (content as (GenreInfo) -> Unit).invoke(selected)
                    }
                )
            }
            1 -> (items as List<*>)[index].let { item ->
                (content as @Composable (Any?) -> Unit).invoke(item)
            }
            // index.mod(size) wraps the index so the pager can run past the end of the list. With
            // 5 featured games, index 7 shows game 2. An empty list makes mod divide by zero.
            2 -> (((items as GamesListState2).featuredGames).let { source -> source[index.mod(source.size)] }).let { item ->
                val featured = item as Game
                // Here scope must be a PagerScope. The value sets alpha as 1 minus its absolute
                // value, so 0 gives full opacity and 0.5 gives half.
                val featuredWidth = rememberFeaturedWidth(scope as PagerScope, index)
                FeaturedGameCard(
                    modifier = Modifier.composed {
                        // Fades pages out as they move away from the centre.
                        graphicsLayer { alpha = 1f - abs(featuredWidth) }
                    },
                    game = featured,
                    onClick = content as (Game) -> Unit
                )
            }
            3 -> (items as List<*>)[index].let { item ->
                val iconState = item as AppIcon
                val selected = content as IconState
                // An icon is highlighted when it is the selected icon, or when nothing is selected
                // and it is the current one.
                IconSettingScreens(
                    iconState = iconState,
                    isSelected = selected.currentIcon == iconState,
                    isHighlighted = selected.selectedIcon == iconState
                        || selected.selectedIcon == null && selected.currentIcon == iconState,
                    showBorder = true
                )
            }
            else -> {
                // A null paging entry returns early and renders nothing. Otherwise the item is
                // wrapped with its index and the total item count.
                val pagingItems = items as LazyPagingItems<*>
                val item = pagingItems[index] ?: return
                (content as @Composable (IndexedItem) -> Unit).invoke(
                    IndexedItem(index, pagingItems.itemCount, item)
                )
            }
        }
    }
}
