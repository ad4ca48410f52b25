/*
 * Keeps one screen state in a MutableStateFlow. Subclasses read it or replace it through state,
 * and apply atomic changes with updateState. Observers collect the read-only states flow. Work
 * started with launch runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch as launchJob

/** A view model holding one screen state, observable as [states]; its work runs in viewModelScope. */
abstract class BaseViewModel<S : UiState>(initialState: S) : ViewModel() {
    private val stateFlow = MutableStateFlow(initialState)
    val states: StateFlow<S> = stateFlow.asStateFlow()

    var state: S
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
        }

    fun currentState(): S = state

    /**
     * The update lambda can run more than once when another thread writes at the same moment, so
     * it must have no side effects.
     */
    fun updateState(update: (S) -> S) = stateFlow.update(update)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launchJob(block = block)
}
