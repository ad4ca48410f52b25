package news

import app.state.GamesEvent
import app.viewmodel.UiState
import newsmodel.NewsOverview

/** The News tab: the overview, the next event and whether a load is running or failed. */
data class NewsState(
    val isRefreshing: Boolean = true,
    val overview: NewsOverview? = null,
    val event: GamesEvent? = null,
    val isError: Boolean = false,
) : UiState
