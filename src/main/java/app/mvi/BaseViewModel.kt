package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A view model holding one state value: state is the current value, stateFlow what the screen collects. */
abstract class BaseViewModel<S>(initialState: S) : ViewModel() {
    private val mutableState = MutableStateFlow(initialState)
    val stateFlow: StateFlow<S> = mutableState.asStateFlow()
    val state: S get() = mutableState.value

    fun setState(newState: S) {
        mutableState.value = newState
    }

    /** Runs a loader for as long as the view model lives. */
    fun bootstrap(loader: suspend () -> Unit) {
        viewModelScope.launch { loader() }
    }
}
