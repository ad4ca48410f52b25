package app.gamedetail

import app.base.BaseViewModel
import app.deeplink.GameState
import game.data.GameDetailApi
import kotlinx.coroutines.flow.MutableStateFlow

/** View model of the age rating screen (the rating screen names it LoginViewModel): the detail of the game in GameState. */
internal class LoginViewModel(gameState: GameState, val gameRepository: GameDetailApi) :
    BaseViewModel<GameDetailState>(GameDetailState(null)) {
    val session = MutableStateFlow(gameState)

    /** Clears the detail when there is no game or it has no age rating. */
    val resettable get() = this

    init {
        launch { GameDetailLoader(this@LoginViewModel).load() }
    }

    fun reset() {
        state = GameDetailState(null)
    }
}
