package app.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.Navigation
import app.ui.compose2.AppDimens
import app.util.ListScaffoldForResource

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

/** A screen titled [icon] (a string id) with a back button running [action], over [content]. */
@Composable
fun ActionButton(icon: Int, action: () -> Unit, content: @Composable () -> Unit) =
    ListScaffoldForResource(
        titleRes = icon,
        modifier = Modifier.padding(AppDimens.screenPadding),
        navigation = Navigation.ActionButton(action),
    ) { content() }
