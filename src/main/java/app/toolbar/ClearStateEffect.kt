package app.toolbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

// true requests focus, false hides the keyboard and clears focus; either way the request is consumed
suspend fun ClearStateEffect(
    toolbarState: MutableState<Boolean?>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // Null is the idle state, so a rerun with no pending request leaves focus and keyboard
    // untouched.
    when (toolbarState.value) {
        true -> {
            focusRequester.requestFocus()
            toolbarState.value = null
        }
        false -> {
            // With no keyboard controller, only focus is cleared.
            keyboardController?.hide()
            focusManager.clearFocus()
            toolbarState.value = null
        }
        else -> {}
    }
}
