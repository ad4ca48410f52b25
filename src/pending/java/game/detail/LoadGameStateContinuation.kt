package game.detail

import worker.GameStateFlow
import worker.WorkerSingle

/**
 * Builds a game-state flow for gameId from the worker source, then collects it.
 */
suspend fun GameDetailViewModel.loadGameState() {
    val source = urls.source as WorkerSingle
    val gameStateFlow = GameStateFlow(
        source.config,
        gameId,
        source
    )
    gameStateFlow.collect(StateUpdater(this, 1))
}
