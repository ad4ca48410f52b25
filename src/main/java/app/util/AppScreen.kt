package app.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.navigation.Navigation
import app.toolbar.ActionButton

/** A full screen titled [titleRes] whose back button runs [navigationAction]. */
@Composable
fun AppScreen(@StringRes titleRes: Int, navigationAction: ActionButton, content: @Composable () -> Unit) {
    ListScaffoldForResource(titleRes, navigation = Navigation.ActionButton(navigationAction.onClick), flag = false, definition = content)
}
