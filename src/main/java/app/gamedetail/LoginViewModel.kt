package app.gamedetail

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.GameState
import app.events.DefaultEventHandler
import game.data.GameDetailApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** View model of the age rating screen (the rating screen names it LoginViewModel): the detail of the game in GameState. */
internal class LoginViewModel(gameState: GameState, val gameRepository: GameDetailApi, private val back: DefaultEventHandler) :
    BaseViewModel<GameDetailState>(GameDetailState(null)) {
    val session = MutableStateFlow(gameState)
    private val loading = MutableStateFlow(true)

    /** Clears the detail when there is no game or it has no age rating. */
    val resettable get() = this

    /** The screen's state: loading, both ratings, or an error once the load left them unknown. */
    val uiState: StateFlow<RatingState> = combine(states, loading) { state, isLoading ->
        when {
            state.isComplete -> RatingState.Loaded(GameRatings(state.esrb!!, state.pegi!!))
            isLoading -> RatingState.Loading
            else -> RatingState.Error("No age rating is known for this game.")
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RatingState.Loading)

    init {
        launch {
            GameDetailLoader(this@LoginViewModel).load()
            loading.value = false
        }
    }

    fun reset() {
        state = GameDetailState(null)
    }

    fun onBack() = back.sendDefaultEvent()
}
