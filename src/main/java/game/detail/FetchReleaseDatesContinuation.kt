package game.detail

import flows.MutableLiveDataImpl

/**
 * Suspends while collecting the navigator flow into a StateUpdater built with 0.
 */
suspend fun GameDetailViewModel.fetchReleaseDates() {
    (navigator.flow().source as MutableLiveDataImpl).collect(
        StateUpdater(this, 0)
    )
}

/** The body the view model launches (the Java code starts it by this class name). */
class FetchReleaseDatesContinuation(private val viewModel: GameDetailViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.fetchReleaseDates()
}
