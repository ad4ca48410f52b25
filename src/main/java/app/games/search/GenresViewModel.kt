package app.games.search

import app.deeplink.Router
import app.events.ActionType
import app.events.DefaultEventHandler
import app.games2.ClientState
import app.games3.GameGenreList
import app.games3.GenreInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The genre list (GameGenres): a genre opens the games list of that genre. */
class GenresViewModel(
    private val clientState: ClientState,
    private val router: Router,
    private val backNavigator: DefaultEventHandler,
) : ViewModel() {
    val source: StateFlow<GenresState> = MutableStateFlow(GenresState()).asStateFlow()

    fun onGoBack() = backNavigator.sendDefaultEvent()

    fun onOpenList(genre: GenreInfo) {
        // GamesList reads the list to show from ClientState.
        clientState.client = GameGenreList(genre)
        viewModelScope.launch { router.navigate(ActionType.GamesList) }
    }
}
