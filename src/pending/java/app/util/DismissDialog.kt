/*
 * Shows an animated dismissible card: DismissDialog gets a ProfileViewModel from Koin, binds it,
 * collects its state with lifecycle awareness, and passes that state and the view model's dismiss
 * and action handlers to DismissDialogContent, which only renders them.
 */
package app.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.Provider
import app.reflect.PropertyRef
import app.ui.DismissDialogState
import app.ui.ProfileViewModel
import app.ui.dialog.DismissDialogCard
import app.viewmodel.BindViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun DismissDialog(modifier: Modifier) {
    val viewModel: ProfileViewModel = koinViewModel()
    BindViewModel(viewModel)
    // Collection pauses while the lifecycle is below STARTED, and each new state value triggers
    // recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    DismissDialogContent(state, viewModel::onDismissClick, viewModel::onActionClick, modifier)
}

@Composable
fun DismissDialogContent(state: DismissDialogState, dismissAction: () -> Unit, actionAction: () -> Unit, modifier: Modifier) {
	// The card fades and expands in, then fades and shrinks out, staying composed until the exit
	// animation finishes after isVisible turns false.
	AnimatedVisibility(
		state.isVisible,
		modifier,
		fadeIn() + expandVertically(),
		fadeOut() + shrinkVertically(),
	) {
		DismissDialogCard(state, dismissAction, actionAction)
	}
}

// Resolves the value by invoking the provider; the property reference is not used.
fun Provider.getValue(p: PropertyRef): Any? = invoke()
