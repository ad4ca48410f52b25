package app.ui.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/**
 * The screen's hook for its view model's events. The app's view models send navigation through
 * Router and messages through DispatcherHolder, which the shell (MainScreen) collects, so there is
 * nothing left to collect per screen.
 */
@Composable
fun HandleViewModelEvents(@Suppress("UNUSED_PARAMETER") viewModel: ViewModel) {
}
