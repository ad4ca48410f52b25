package app.ui.base

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import navigation.DefaultEvent

/** Carries out the screen's view-model events: a back request (DefaultEvent) closes the screen. */
@Composable
fun HandleViewModelEvents(vm: Any?) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    LaunchedEffect(vm, dispatcher) { DefaultEvent.requests.collect { dispatcher?.onBackPressed() } }
}
