package app.messaging

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.snackbar.SnackbarContent

/** Carries snackbar messages from view models and callbacks to the app shell, one at a time. */
class DispatcherHolder {
    private val pending = MutableStateFlow<SnackbarContent?>(null)
    val messages = pending.asStateFlow()

    fun show(content: SnackbarContent) {
        pending.value = content
    }

    fun consume() {
        pending.value = null
    }
}
