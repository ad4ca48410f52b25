/*
 * One MutableStateFlow holds the screen state, and it is exposed read-only as state and
 * currentState. setState and updateState are the same call. launch uses viewModelScope, so its
 * jobs end when the view model is cleared.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A view model holding one screen state, replaced whole on each change. */
abstract class BaseViewModel<S : UiState>(initial: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initial)
    val state: StateFlow<S> = mutableState.asStateFlow()
    val currentState: S get() = mutableState.value

    fun currentState(): S = mutableState.value

    fun setState(state: S) {
        // StateFlow drops a value equal to the current one, so an unchanged copy triggers no
        // emission.
        mutableState.value = state
    }

    fun updateState(state: S) = setState(state)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
