package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.games3.GenreInfo
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.GameMode
import games.FilterScreenState
import kotlin.math.roundToInt

val AppDimens.extraSmall: Dp get() = 4.dp
val AppDimens.small: Dp get() = 8.dp
val AppDimens.medium: Dp get() = 12.dp
val AppDimens.large: Dp get() = 16.dp

/** The filter screen's content: minimum score, demo and rare-deal switches, game mode and genre chips. */
@Composable
fun FilterBody(
    padding: PaddingValues,
    state: FilterScreenState,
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
        MinScoreSlider(filter.minOpenCriticScore / 100f, enabled = true) { onMinScoreChange((it * 100).roundToInt()) }
        TitledSwitchRow(stringResource(R.string.deals_filter_demo), stringResource(R.string.filter_demo_subtitle), filter.onlyWithDemo, true, onDemoAvailableChanged)
        TitledSwitchRow(stringResource(R.string.deals_filter_rare), stringResource(R.string.filter_rare_deals_subtitle), filter.rareDealsEnabled, true, onRareDealsChanged)
        FilterSectionTitle(stringResource(R.string.filter_game_modes))
        ChipGroup(state.gameModes) { mode -> GameModeItem(mode, mode.id in filter.gameModeIds, true) { onGameModeClick(mode) } }
        FilterSectionTitle(stringResource(R.string.filter_genres))
        ChipGroup(state.genres) { genre -> GenreItem(genre, genre.id.toInt() in filter.genreIds, true) { onGenreClick(genre) } }
    }
}
