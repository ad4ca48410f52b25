package app.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.ui.viewmodel.HandleViewModelEvents

/** HandleViewModelEvents under the name the filter screen calls it by: a back request closes the screen. */
@Composable
fun CollectViewModelEvents(viewModel: ViewModel) = HandleViewModelEvents(viewModel)
