package app.ui.viewmodel

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModel
import navigation.DefaultEvent

/**
 * Carries out what the view model of the screen in front asks of it: its back request
 * ([DefaultEvent], sent through DefaultEventHandler) closes the screen.
 */
@Composable
fun <VM : ViewModel> HandleViewModelEvents(viewModel: VM) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    LaunchedEffect(viewModel, dispatcher) { DefaultEvent.requests.collect { dispatcher?.onBackPressed() } }
}
