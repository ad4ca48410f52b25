package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Base of the Java view models: their screen state as a flow ([state]), read as [currentState], set with [setState]. */
abstract class BaseViewModel<S>(initialState: S) : ViewModel() {
    private val stateFlow = MutableStateFlow(initialState)
    val state: StateFlow<S> = stateFlow.asStateFlow()

    val currentState: S
        get() = stateFlow.value

    fun setState(state: S) {
        stateFlow.value = state
    }
}
