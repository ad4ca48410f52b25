/*
 * Makes the item content lambda for a lazy list of years. For a given index it takes that
 * YearSelection, titles the card with its year and passes the subtitle, uiState.showMore and the
 * callbacks on to GameCardContent.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.common.Callback
import app.games.search.BestGamesState
import app.games3.YearSelection
import app.util.GameCardContent

fun PriceItemsContent(
    subItems: List<YearSelection>,
    uiState: BestGamesState,
    saleDate: (String) -> Unit,
    imageUrl: Callback,
    onOpenSale: (YearSelection) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val subsales = subItems[index]
    val title = subsales.year.toString()
    val showMore = uiState.showMore
    GameCardContent(
        title,
        subsales.subtitle,
        false,
        saleDate,
        { onOpenSale(subsales) },
        imageUrl,
        showMore,
        isBlacklisted = false
    )
}
