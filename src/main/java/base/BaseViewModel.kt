package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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

    fun state(): S = currentState

    fun setState(newState: S) = updateState(newState)

    /** Runs [block] in viewModelScope, for as long as the view model lives. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
