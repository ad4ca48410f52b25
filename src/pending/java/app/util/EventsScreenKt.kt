package app.util

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.GeometryConverters
import app.ui.content.ActionDispatcher
import app.ui.content.ClickActionHandler
import state.EventsState
import state.EventsViewModel

@Composable
fun EventsScreen(shimmer: Callback) {
  val storeOwner = LocalViewModelStoreOwner.current
  // Throws IllegalStateException when the composition provides no owner, since the view model
  // store comes from it.
  checkNotNull(storeOwner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
  val koinShapes = StoreOwnerAdapter.toShapes(storeOwner)
  val resolutionScope = KoinHelper.resolutionScope()
  // Resolve the view model from the owner's store, using the current resolution scope
  val eventsViewModel = ViewModels.createViewModel<EventsViewModel>(
      EventsViewModel::class, storeOwner.viewModelStore, koinShapes, resolutionScope, null) as EventsViewModel
  // Each new uiState value triggers recomposition with the latest state.
  val eventsState by eventsViewModel.uiState.collectAsState()
  val viewModel = eventsViewModel
  // Only state and handlers are passed down, so EventsContent does not depend on the view model.
  EventsContent(eventsState, viewModel::onEventsOpen, viewModel::onEventOpen, shimmer)
}

@Composable
fun EventsContent(state: EventsState, onEventsOpen: ClickActionHandler,
    onEventOpen: ActionDispatcher, shimmer: Callback) {
  DialogContent(GeometryConverters.getStringRes(R.string.classic_mongolian), state.events,
      state.isLoading, onEventOpen, onEventsOpen, shimmer)
}

fun setDrawableTint(drawable: Drawable, tint: Int) {
  drawable.setTint(tint)
}
