package navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The request to go back from the screen in front; that screen's route pops itself on it. */
object DefaultEvent {
    private val backs = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val requests: SharedFlow<Unit> = backs

    fun send() {
        backs.tryEmit(Unit)
    }
}
