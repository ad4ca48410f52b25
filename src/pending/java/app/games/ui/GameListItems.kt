/*
 * Renders the entry at one index of a lazy list, as either a themed game card or a generic item
 * card picked by kind. The list, loader and click handlers are stored untyped. Each branch casts
 * them to what its composable expects, so a value of the wrong type throws ClassCastException only
 * when that row is composed.
 */
package app.games.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.GameCardContent
import app.components.ItemCard
import app.model.ListItemModel
import app.state.GamesEventDetail
import app.ui.content.ActionDispatcher
import app.ui.compose2.AppDimens
import app.ui.theme.LocalAppColors
import cz.bramenex.prilazo.feature.games.model.Game

internal class GameListItems(
    private val games: List<*>,
    private val loader: Any?,
    private val onGameClick: (Any?) -> Unit,
    private val onLongClick: (Any?) -> Unit,
    private val kind: Int,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                // The index must lie within games, and the element there must be a Game or the
                // cast throws.
                val game = games[index] as Game
                // Every card but the first is separated from the one above
                if (index != 0) {
                    Spacer(Modifier.height(AppDimens.spacingMedium))
                }
                val colors = CardDefaults.elevatedCardColors(
                    containerColor = LocalAppColors.current.cardContainer,
                    contentColor = LocalAppColors.current.cardContent,
                )
                ElevatedCard(
                    modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
                    colors = colors,
                ) {
                    // GameCardContent is built with kind 1 and invoked at once with the card's
                    // column scope as receiver. In this branch loader must be a GamesEventDetail
                    // and both handlers ActionDispatchers.
                    GameCardContent(
                        loader as GamesEventDetail,
                        game,
                        onGameClick as ActionDispatcher,
                        onLongClick as ActionDispatcher,
                        1,
                    )(this)
                }
            }
            else -> {
                // In this branch loader is treated as a callback, not event detail. Generics are
                // erased, so the function-type cast checks only that it is a one-argument
                // function.
                @Suppress("UNCHECKED_CAST")
                ItemCard(
                    games[index] as ListItemModel,
                    loader as (Any?) -> Unit,
                    onGameClick,
                    onLongClick,
                )
            }
        }
    }
}
