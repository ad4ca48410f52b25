package app.onboarding

import app.games2.DtoMapper
import app.games2.GameRepositoryImpl
import app.result.ApiResult
import base.BaseViewModel
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.GamesWrapperDto
import cz.bramenex.prilazo.library.api.data.callApi

/** The onboarding's Switch page: the catalog's released Switch 2 games, loaded once it opens. */
internal class OnboardingGamesViewModel(private val repository: GameRepositoryImpl) :
    BaseViewModel<GamesState>(GamesState(emptyList(), true)) {

    init {
        launch { LoadGamesAction(this@OnboardingGamesViewModel)() }
    }

    /** The released Switch 2 games; the catalog is asked each time, so [refresh] has no cache to bypass. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend fun getAllHandheldGames(refresh: Boolean): Result<ApiResult<List<Game>>> = runCatching {
        repository.prilaZoService.callApi({ getReleaseSwitchTwoGames() }, { dto: GamesWrapperDto -> DtoMapper.GAMES_LIST(dto) as List<Game> })
    }
}

/** The view model of the onboarding's SwitchScreen. */
internal typealias SwitchViewModel = OnboardingGamesViewModel
