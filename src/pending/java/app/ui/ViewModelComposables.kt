/*
 * Hosts the settings screen in a full-screen dialog backed by a Koin-provided SettingsPresenter.
 * It also offers a modifier that adds a faint border when highlighting is turned on through a
 * composition local.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dialog.FullScreenDialog
import locals.BorderShape
import locals.LocalAppColors
import locals.LocalHighlightEnabled
import org.koin.androidx.compose.koinViewModel
import settings.SettingsContent
import app.sync.SettingsPresenter

@Composable
fun ViewModelHost(
    onDismiss: () -> Unit,
) {
    val vm = koinViewModel<SettingsPresenter>()
    val state = vm.state.collectAsState()
    // Remembered per onDismiss, so the dialog receives the same callback instance across
    // recompositions.
    val onDismissRequest = remember(onDismiss) { { onDismiss() } }
    FullScreenDialog(onDismissRequest) {
        SettingsContent(state, onDismiss, vm)
    }
}

@Composable
fun Modifier.highlightIfEnabled(): Modifier {
    val isHighlighted = LocalHighlightEnabled.current
    val inner = this
    // When highlighting is off, the bare Modifier is chained, which leaves the receiver unchanged.
    // Otherwise a 2dp border in the primary color at 5% alpha is appended after the receiver's
    // modifiers.
    val outer = if (!isHighlighted) {
        Modifier
    } else {
        Modifier.border(
            2.dp,
            LocalAppColors.current.primary.copy(alpha = 0.05f),
            BorderShape
        )
    }
    return inner.then(outer)
}
