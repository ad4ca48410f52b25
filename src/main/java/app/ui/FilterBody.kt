/*
 * Builds the scrolling games filter form from GamesState and passes each change the user makes to
 * a callback, leaving the state update to the caller. The slider, switches and chips all read the
 * current gamesFilter. While filterAvailable is false, the chips are still drawn but disabled, and
 * a button to the subscription appears above them.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.games3.GenreInfo
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.GameMode
import games.GamesState
import kotlin.math.roundToInt

/**
 * A fixed 4 dp on AppDimens, the same for every caller.
 */
val AppDimens.extraSmall: Dp get() = 4.dp

/**
 * The filter screen's content: minimum score, demo and (for deals) rare-deal switches, game mode and
 * genre chips, which wait for the filter to be available.
 */
@Composable
fun FilterBody(
    padding: PaddingValues,
    state: GamesState,
    onOpenSubscription: () -> Unit,
    onMinScoreChange: (Int) -> Unit,
    onRareDealsChanged: () -> Unit,
    onDemoAvailableChanged: () -> Unit,
    onGameModeClick: (GameMode) -> Unit,
    onGenreClick: (GenreInfo) -> Unit,
) {
    val filter = state.gamesFilter
    Column(
        Modifier.padding(padding).padding(horizontal = AppDimens.screenPadding).verticalScroll(rememberScrollState())
    ) {
        // The slider works on 0..1 while the filter keeps a whole score. The stored value is
        // divided by 100 on the way in and multiplied back and rounded on the way out, so a stored
        // 75 shows as 0.75 and a slide to 0.754 sends 75.
        MinScoreSlider(filter.minOpenCriticScore / 100f, enabled = true) { onMinScoreChange((it * 100).roundToInt()) }
        TitledSwitchRow(stringResource(R.string.deals_filter_demo), stringResource(R.string.filter_demo_subtitle), filter.onlyWithDemo, true, onDemoAvailableChanged)
        if (state.rareDealsEnabled) {
            // Whether the row appears depends on state.rareDealsEnabled, while the switch shows
            // filter.rareDealsEnabled; these are two separate flags.
            TitledSwitchRow(stringResource(R.string.deals_filter_rare), stringResource(R.string.filter_rare_deals_subtitle), filter.rareDealsEnabled, true, onRareDealsChanged)
        }
        // Until it is available (the deals filter without Plus), the chips wait and Plus is offered.
        if (!state.filterAvailable) {
            TextButton(onClick = onOpenSubscription) { Text(stringResource(R.string.detail_get_plus)) }
        }
        FilterSectionTitle(stringResource(R.string.filter_game_modes))
        // A chip shows as selected when its id is in the filter's gameModeIds, and it is enabled
        // only while the filter is available.
        ChipGroup(state.gameModes) { mode -> GameModeItem(mode, mode.id in filter.gameModeIds, state.filterAvailable) { onGameModeClick(mode) } }
        FilterSectionTitle(stringResource(R.string.filter_genres))
        // Each genre id is converted with toInt before it is looked up in genreIds; the chips come
        // from state.defaultArt.
        ChipGroup(state.defaultArt) { genre -> GenreItem(genre, genre.id.toInt() in filter.genreIds, state.filterAvailable) { onGenreClick(genre) } }
    }
}
