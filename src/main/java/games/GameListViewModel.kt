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
import app.deals.DealsCategory
import app.deals.filterFor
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
class GameListViewModel(clientState: ClientState, private val repository: GameRepositoryImpl, resources: Resources) : ViewModel() {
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

    /** The category whose stored filter this list is requested with (a game mode's or a genre's); null for other lists. */
    val filterCategory: DealsCategory? = when (type) {
        is GameModeList -> DealsCategory.MODE
        is GameGenreList -> DealsCategory.GENRE
        else -> null
    }
    private var loadedFilter = filterCategory?.let { repository.store.filterFor(it) }

    /** True once after the stored filter changed since the list was loaded; the screen then reloads it. */
    fun filterChanged(): Boolean {
        val filter = filterCategory?.let { repository.store.filterFor(it) }
        return (filter != loadedFilter).also { loadedFilter = filter }
    }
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
