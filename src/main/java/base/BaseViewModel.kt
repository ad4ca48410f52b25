package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A view model holding one immutable state; a change replaces the whole state. */
abstract class BaseViewModel<S : UiState>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    val currentState: S get() = mutableState.value

    fun currentState(): S = currentState

    fun updateState(newState: S) {
        mutableState.value = newState
    }
}
