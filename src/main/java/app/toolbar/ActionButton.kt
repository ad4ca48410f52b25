package app.toolbar

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.util.AppScreen

/**
 * The toolbar's navigation button (back): only its click action.
 */
class ActionButton {
    val onClick: () -> Unit

    constructor(onClick: () -> Unit) {
        this.onClick = onClick
    }

    @Suppress("UNCHECKED_CAST")
    constructor(value: Any?) {
        onClick = value as? () -> Unit ?: {}
    }
}

/** A full screen titled [icon] (a string) whose back button runs [action]. */
@Composable
fun ActionButton(@StringRes icon: Int, action: () -> Unit, content: @Composable () -> Unit) =
    AppScreen(icon, ActionButton(action), content)
