/*
 * Supplies LazyRow content for feed and collection rows, plus per-item lambdas for game rows. The
 * row builders choose between a fixed number of placeholders and one card per entry, based on
 * isLoading and the entry list. They give every item the caller's itemWidth. gamePlaceholderItem
 * and gameItem receive an item index, and gameItem reads games[index], so the item count it is
 * used with must not exceed games.size.
 */
package app.games.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import collection.CollectionEntry
import components.FeedEntryCard
import components.FeedEntryPlaceholder
import components.GameCard
import components.shimmer
import cz.bramenex.prilazo.feature.games.model.Game
import effects.Shimmer
import feed.FeedEntry
import theme.LocalAppColors
import theme.PlaceholderShape
import widgets.CollectionEntryCard
import widgets.CollectionEntryPlaceholder

/** LazyRow content: two placeholders while loading with no entries yet, else one card per entry. */
fun feedRowContent(
    isLoading: Boolean,
    entries: List<FeedEntry>,
    itemWidth: Dp,
    shimmer: Shimmer,
    onEntryClick: (FeedEntry) -> Unit
): LazyListScope.() -> Unit = {
    if (isLoading && entries.isEmpty()) {
        // Placeholders appear only when loading and the list is empty. A load that already has
        // entries keeps showing them, and an empty list that is not loading produces no items.
        items(2) {
            FeedEntryPlaceholder(itemWidth, shimmer)
        }
    } else {
        // items(entries) is given no key, so each item's identity follows its position in the
        // list.
        items(entries) { entry ->
            FeedEntryCard(entry, itemWidth, onEntryClick)
        }
    }
}

/** LazyRow content: three placeholders while loading with no entries yet, else one card per entry. */
fun collectionRowContent(
    isLoading: Boolean,
    entries: List<CollectionEntry>,
    shimmer: Shimmer,
    itemWidth: Dp,
    onEntryClick: (CollectionEntry) -> Unit
): LazyListScope.() -> Unit = {
    if (isLoading && entries.isEmpty()) {
        // Same rule as the feed row, but with three placeholders; each gets the item width through
        // a modifier.
        items(3) {
            CollectionEntryPlaceholder(shimmer, Modifier.width(itemWidth))
        }
    } else {
        items(entries) { entry ->
            CollectionEntryCard(entry, onEntryClick, Modifier.width(itemWidth))
        }
    }
}

/** Item content of a shimmering, empty game card in portrait proportions. */
fun gamePlaceholderItem(cardWidth: Dp, shimmer: Shimmer): @Composable LazyItemScope.(Int) -> Unit = {
    Card(
        modifier = Modifier
            .width(cardWidth)
            .aspectRatio(0.75f)
            .shimmer(shimmer),
        shape = PlaceholderShape,
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColors.current.placeholder,
            contentColor = Color.Transparent
        )
    ) {}
}

/** Item content showing the game at the given index. */
fun gameItem(
    games: List<Game>,
    cardWidth: Dp,
    onGameClick: (Game) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val game = games[index]
    GameCard(game = game, modifier = Modifier.width(cardWidth), onClick = onGameClick)
}
