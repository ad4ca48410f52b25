package gallery

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Tells the gallery listing to reload its files, e.g. after a file was deleted. */
class MediaRefresher {
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshRequests = requests.asSharedFlow()

    fun refresh() {
        requests.tryEmit(Unit)
    }
}
