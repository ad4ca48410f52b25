/*
 * Restartable composable function object that stores two arguments and a kind, and on invoke casts
 * both arguments to the types a matching composable expects before calling it.
 */
package games.ui

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import app.games.search.GamesListState2 as GamesListState
import app.games3.EshopPrice
import app.hosting.HostedContent
import app.hosts.ContentHost
import app.items.ItemsState
import app.keyed.KeyedContent
import app.label.LabelValue
import app.list.ListItem
import app.news.NewsItemCard
import app.news.model.NewsItem
import app.rating.RatingInfo
import app.scope.ContentScope
import app.slot.SlotHost
import app.slot.SlotState
import app.source.LabelSource
import app.widgets.TitledItemList
import viewmodel.ActionContent
import app.util.AgeRatingLabel
import viewmodel.AgeRatingSection
import viewmodel.CollectionItems
import viewmodel.NamedLabel
import viewmodel.OptionRow
import viewmodel.RatingPanel
import viewmodel.ScopedContent
import viewmodel.TwoSlotLayout

// Restarts one of several two-argument composables with the caller's changed flags.
class ComposeCallLambda(
    private val first: Any?,
    private val second: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    // Content of a lazy layout item: changedFlags carries the item index here.
    constructor(index: Int, key: Any?, itemProvider: LazyLayoutItemProvider) : this(itemProvider, key, index, 14)

    /**
     * Every branch except 14 ignores the changed value passed in and uses the flags captured at
     * creation with bit 1 OR'ed in; that is the force bit, so the callee runs its body instead of
     * skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The casts are unchecked: a kind paired with arguments of the wrong types throws
        // ClassCastException on invoke. Any kind above 16, and any negative kind, falls through to
        // NewsItemCard.
        when (kind) {
            0 -> CollectionSection(first as GamesListState, second as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            1 -> ActionContent(first as () -> Unit, second as Modifier, composer, updateChangedFlags(changedFlags or 1))
            2 -> priceItem(first as EshopPrice, second as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            3 -> priceList(first as List<EshopPrice>, second as String, composer, updateChangedFlags(changedFlags or 1))
            4 -> (first as KeyedContent).Content(second, composer, updateChangedFlags(changedFlags or 1))
            5 -> OptionRow(first as Modifier, second as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
            6 -> (first as SlotHost).Content(second as SlotState, composer, updateChangedFlags(changedFlags or 1))
            7 -> NamedLabel(first as LabelSource, second as LabelValue, composer, updateChangedFlags(changedFlags or 1))
            8 -> TwoSlotLayout(first as ComposableLambda, second as ComposableLambda, composer, updateChangedFlags(changedFlags or 1))
            9 -> CollectionItems(first as ItemsState, second as Collection<*>, composer, updateChangedFlags(changedFlags or 1))
            10 -> ScopedContent(first as ContentScope, second as ComposableLambda, composer, updateChangedFlags(changedFlags or 1))
            11 -> RatingPanel(first as RatingInfo, second as () -> Unit, composer, updateChangedFlags(changedFlags or 1))
            12 -> AgeRatingSection(first as AgeRatingLabel, second as Modifier, composer, updateChangedFlags(changedFlags or 1))
            // copyOf with the same size makes a shallow copy, so TitledItemList gets its own array
            // rather than the one held here, while the ListItem elements are shared.
            13 -> {
                val items = second as Array<ListItem>
                val itemsCopy = items.copyOf(items.size)
                TitledItemList(first as String, itemsCopy, composer, updateChangedFlags(changedFlags or 1))
            }
            // Only this branch reads the caller's changed value. changedFlags holds the item
            // index, and 0 is passed as the item's flags.
            14 -> {
                // Example: changed 2 while skipping skips the item, and changed 3 or 1 (force bit
                // set) always composes it.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (first as LazyLayoutItemProvider).Item(changedFlags, second as Any, composer, 0)
                }
            }
            15 -> ProvideAndroidCompositionLocals(first as AndroidComposeView, second as ComposableLambda, composer, updateChangedFlags(changedFlags or 1))
            16 -> HostedContent(first as ContentHost, second as ComposableLambda, composer, updateChangedFlags(changedFlags or 1))
            else -> NewsItemCard(first as NewsItem, second as (Any?) -> Unit, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
