package app.events

import app.deeplink.GameState
import app.deeplink.Router
import cz.bramenex.prilazo.feature.games.model.Game

/** Opens screens for the games view models: a game's detail goes through GameState and Router. */
class AppSettings(private val gameState: GameState, private val router: Router) {
    suspend fun navigateToGame(game: Game) {
        gameState.game = game
        gameState.gameId = game.id
        router.navigate(ActionType.GameDetail)
    }
}
