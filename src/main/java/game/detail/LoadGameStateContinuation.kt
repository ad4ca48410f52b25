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

/** The body the view model launches (the Java code starts it by this class name). */
class LoadGameStateContinuation(private val viewModel: GameDetailViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadGameState()
}
