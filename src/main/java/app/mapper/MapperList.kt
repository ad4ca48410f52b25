package app.mapper

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** App-wide event bus: the wishlist sync posts its events here for whoever listens. */
class MapperList {
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    val events = _events.asSharedFlow()

    fun post(event: Any) {
        _events.tryEmit(event)
    }
}
