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
