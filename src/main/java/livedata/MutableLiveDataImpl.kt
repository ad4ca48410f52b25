package livedata

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The last value set, observable as a flow. */
class MutableLiveDataImpl<T> {
    private val current = MutableStateFlow<T?>(null)
    val value: StateFlow<T?> = current

    fun set(owner: Any?, value: T) {
        current.value = value
    }
}
