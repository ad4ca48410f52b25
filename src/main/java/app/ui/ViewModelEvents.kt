package app.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import navigation.DefaultEvent

/** Closes the screen when its view model asks to go back (DefaultEventHandler sends DefaultEvent). */
@Composable
fun CollectViewModelEvents(viewModel: Any) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    LaunchedEffect(viewModel, dispatcher) { DefaultEvent.requests.collect { dispatcher?.onBackPressed() } }
}
