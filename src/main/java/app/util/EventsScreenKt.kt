/*
 * Gets the events view model from the current view-model store and watches its UI state. It passes
 * the title, the events, the loading flag, the shimmer and the view model's two open callbacks to
 * a shared dialog. A small helper tints a drawable.
 */
package app.util

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.res.stringResource
import app.state.GamesEvent
import com.valentinilk.shimmer.Shimmer
import cz.bramenex.prilazo.R
import org.koin.androidx.compose.koinViewModel
import state.EventsState
import state.EventsViewModel

@Composable
fun EventsScreen(shimmer: Shimmer) {
  val storeOwner = LocalViewModelStoreOwner.current
  // checkNotNull throws IllegalStateException with this message when no owner is provided, so the
  // view model is never resolved without a store.
  checkNotNull(storeOwner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
  // Resolve the view model from the owner's store, using the current resolution scope
  val eventsViewModel = koinViewModel<EventsViewModel>(viewModelStoreOwner = storeOwner)
  // Each new state emitted by uiState recomposes the screen with the latest events and loading
  // flag.
  val eventsState by eventsViewModel.uiState.collectAsState()
  val viewModel = eventsViewModel
  EventsContent(eventsState, viewModel::onEventsOpen, viewModel::onEventOpen, shimmer)
}

@Composable
fun EventsContent(state: EventsState, onEventsOpen: () -> Unit,
    onEventOpen: (GamesEvent) -> Unit, shimmer: Shimmer) {
  DialogContent(stringResource(R.string.events), state.events,
      state.isLoading, onEventOpen, onEventsOpen, shimmer)
}

fun setDrawableTint(drawable: Drawable, tint: Int) {
  drawable.setTint(tint)
}
