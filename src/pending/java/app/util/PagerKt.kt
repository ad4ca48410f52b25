/*
 * Lays out a horizontal pager as a LazyRow of pages, each drawn inside a nested scroll box in a
 * scope built from the pager state. Pager builds a default fling behavior from the state's list
 * state and the end content padding, then hands everything to PagerContent. PagerContent checks
 * the count, stores a value derived from the fling behavior in the state, and launches effects
 * keyed on the state, count, density and spacing. getLocalHeight reads a string resource.
 */
package app.util

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun Pager(
    count: Int,
    modifier: Modifier = Modifier,
    state: i6.x_2,
    reverseLayout: Boolean = false,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: FlingBehavior = run {
        // Snaps page by page, leaving room for the end padding.
        val endContentPadding = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
        val decayAnimationSpec = j0.Q_2.a()
        // The layout info is remembered on the list state, so the same object is reused across
        // recompositions. Its c value is overwritten on every composition with the end padding in
        // pixels, for example 16.dp at density 2 gives 32.
        val layoutInfo = remember(state.a, md.d_2.T) { md.b_2(state.a, md.d_2.T) }
        layoutInfo.c.value = with(LocalDensity.current) { endContentPadding.roundToPx() }
        remember(layoutInfo, decayAnimationSpec, md.l.a, i6.n_2.T) {
            md.j_2(layoutInfo, decayAnimationSpec, md.l.a)
        }
    },
    key: ((page: Int) -> Any)? = null,
    userScrollEnabled: Boolean = true,
    content: @Composable i6.r_2.(page: Int) -> Unit,
) {
    PagerContent(
        pageCount = count,
        modifier = modifier,
        state = state,
        reverseLayout = reverseLayout,
        itemSpacing = itemSpacing,
        flingBehavior = flingBehavior,
        key = key,
        contentPadding = contentPadding,
        userScrollEnabled = userScrollEnabled,
        verticalAlignment = verticalAlignment,
        content = content,
    )
}

@Composable
fun getLocalHeight(id: Int): String {
    // Reading the configuration refreshes the text when it changes.
    LocalConfiguration.current
    val resources = LocalContext.current.resources
    return resources.getString(id)
}

@Composable
fun PagerContent(
    pageCount: Int,
    modifier: Modifier,
    state: i6.x_2,
    reverseLayout: Boolean,
    itemSpacing: Dp,
    flingBehavior: FlingBehavior,
    key: ((page: Int) -> Any)?,
    contentPadding: PaddingValues,
    userScrollEnabled: Boolean,
    verticalAlignment: Alignment.Vertical,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable i6.r_2.(page: Int) -> Unit,
) {
    // A negative count fails with IllegalArgumentException before any state is touched. Zero is
    // allowed and gives an empty row.
    require(pageCount >= 0) { "pageCount must be >= 0" }

    // The value is recomputed only when the fling behavior instance changes, but it is assigned
    // into state.g on every composition.
    state.g.value = remember(flingBehavior) { be.i(flingBehavior, 12) }
    // Each effect's block is remembered with the same keys the effect uses, so a changed count or
    // state restarts the effect with a fresh block.
    LaunchedEffect(pageCount, remember(state, pageCount) { i6.c_2(state, pageCount, null) })
    LaunchedEffect(state, remember(state) { i6.h_2(state, null) })
    LaunchedEffect(state, remember(state) { i6.i(state, null) })

    val density = LocalDensity.current
    LaunchedEffect(
        density,
        state,
        itemSpacing,
        remember(density, state, itemSpacing) { i6.j_2(density, state, itemSpacing, null) },
    )

    // The scope is rebuilt only when the state object changes.
    val pagerScope = remember(state) { i6.r_2(state) }
    // Keyed on the vertical flag, which is always false here.
    val nestedScrollConnection = remember(false) { i6.a_2(true, state) }

    // The row scrolls through state.a. With the default fling behavior, that is the same list
    // state the fling was built from, so both act on one scroll position.
    LazyRow(
        modifier = modifier,
        state = state.a,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing, horizontalAlignment),
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
    ) {
        // Pages use the caller's key function when one is given. A null key leaves items
        // identified by their position.
        items(count = pageCount, key = key) { page ->
            Box(Modifier.nestedScroll(nestedScrollConnection)) {
                // Every page box shares the single nested scroll connection remembered above.
                pagerScope.content(page)
            }
        }
    }
}
