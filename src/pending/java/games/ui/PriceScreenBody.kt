/*
 * Returns a composable lambda that only calls EventMapper.BestGamesContent, passing the state and
 * callbacks in the order they were given.
 */
package games.ui

import androidx.compose.runtime.Composable
import app.common.Callback
import app.games.search.BestGamesState
import app.util.EventMapper

fun PriceScreenBody(
    uiState: BestGamesState,
    imageUrl: Callback,
    saleDate: (String) -> Unit,
    reason: (String) -> Unit,
    nsuId: (String) -> Unit
): @Composable () -> Unit = {
    EventMapper.BestGamesContent(uiState, imageUrl, saleDate, reason, nsuId)
}
