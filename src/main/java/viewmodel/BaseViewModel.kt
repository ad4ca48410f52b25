package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch as launchIn

/** A view model holding one screen state, observable as [states], and launching its work in viewModelScope. */
abstract class BaseViewModel<S>(initialState: S) : ViewModel() {
    private val stateFlow = MutableStateFlow(initialState)
    val states: StateFlow<S> = stateFlow.asStateFlow()

    var state: S
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
        }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launchIn(block = block)

    companion object {
        @JvmStatic
        fun launch(viewModel: BaseViewModel<*>, block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(block)

        @JvmStatic
        fun startJob(viewModel: BaseViewModel<*>, block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(block)
    }
}
