package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A view model holding one immutable state that the screen collects; a change replaces the whole state. */
abstract class StateViewModel<S : UiState>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()
    val uiState: StateFlow<S> get() = state

    fun currentState(): S = mutableState.value

    fun setState(newState: S) {
        mutableState.value = newState
    }

    fun launch(block: suspend () -> Unit): Job = viewModelScope.launch { block() }
}
