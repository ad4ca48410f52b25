package games

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.content.ListContentState
import app.games2.ClientState
import app.games2.GameRepositoryImpl
import app.games2.SwitchGamesListLoader
import app.games3.GameGenreList
import app.games3.GameModeList
import app.util.GameMappers
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.GameDto
import cz.bramenex.prilazo.library.api.data.PagerDto
import kotlinx.coroutines.flow.Flow

/** The GamesList screen: the games of the list set in ClientState (a genre or a game mode), paged. */
class GameListViewModel(clientState: ClientState, repository: GameRepositoryImpl, resources: Resources) : ViewModel() {
    private val type: ListContentState = clientState.client

    val title: String = when (val type = type) {
        is GameGenreList -> type.genre.apiName
        is GameModeList -> resources.getString(type.mode.gameModeName)
        else -> ""
    }

    val games: Flow<PagingData<Game>> =
        Pager(PagingConfig(pageSize = 50)) { GamesListPagingSource(SwitchGamesListLoader(type, repository)) }
            .flow
            .cachedIn(viewModelScope)
}

/** Pages of the catalog's games/{label}/{slug} list; the first page is 0. */
class GamesListPagingSource(private val loader: SwitchGamesListLoader) : PagingSource<Int, Game>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
        val page = params.key ?: 0
        val dto = try {
            @Suppress("UNCHECKED_CAST")
            loader(page) as PagerDto<GameDto>?
        } catch (e: Exception) {
            return LoadResult.Error(e)
        } ?: return LoadResult.Error(IllegalStateException("Request failed"))
        return LoadResult.Page(
            data = dto.results.map { GameMappers.toGame(it) },
            prevKey = if (page > 0) page - 1 else null,
            nextKey = if (dto.next != null) page + 1 else null,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Game>): Int? = null
}
