/*
 * Renders LazyPagingItems in a LazyColumn wrapped in pull-to-refresh. The list has an optional
 * header, then each loaded item followed by a divider, then the rows added by pagingStateItems.
 * ListDivider draws a faint line in the theme's primary colour. DrawOverlay appends one
 * ListActionItem row to a list scope.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.compose2.LocalAppColors

@Composable
fun <T : Any> ItemListContent(
    items: LazyPagingItems<T>,
    scrollState: LazyListState,
    enabled: Boolean = true,
    reverse: Boolean = false,
    onClick: () -> Unit = {},
    header: (@Composable () -> Unit)? = null,
    divider: @Composable () -> Unit = { ListDivider() },
    content: @Composable (T) -> Unit
) {
    val appendItems: LazyListScope.() -> Unit = {
        pagingStateItems(items, reverse, onClick)
    }
    // Only the refresh load state drives the spinner, so append loads never show it. Pulling down
    // calls items.refresh.
    val isLoading = items.loadState.refresh == LoadState.Loading
    val pullRefreshState = rememberPullRefreshState(isLoading, items::refresh)
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState, enabled)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {
            header?.let { headerContent -> item { headerContent() } }
            this.items(count = items.itemCount) { index ->
                items[index]?.let { content(it) }
                divider()
            }
            appendItems()
        }
        PullRefreshIndicator(isLoading, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
fun ListDivider(color: Color = LocalAppColors.current.primary) {
    HorizontalDivider(color = color.copy(alpha = 0.05f))
}

fun DrawOverlay(scope: LazyListScope, onClick: () -> Unit) {
    scope.item {
        ListActionItem(onClick)
    }
}
