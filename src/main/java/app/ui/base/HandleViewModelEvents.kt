package app.ui.base

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/** [app.ui.viewmodel.HandleViewModelEvents] under the name the eShop price screen imports. */
@Composable
fun <VM : ViewModel> HandleViewModelEvents(viewModel: VM) = app.ui.viewmodel.HandleViewModelEvents(viewModel)
