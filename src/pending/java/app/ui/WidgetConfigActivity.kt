/*
 * Hosts the widget configuration form inside the app theme and wires its buttons to the hosting
 * Activity and to WidgetConfigViewModel.
 */
package app.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.compose2.AppTheme
import org.koin.androidx.compose.koinViewModel
import widget.WidgetConfigState
import widget.WidgetConfigViewModel

@Composable
fun WidgetConfigContent(
    state: WidgetConfigState,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    onClose: () -> Unit
) {
    AppTheme(state.theme, false, null) {
        WidgetConfigForm(state, onCancel, onSave, onClose)
    }
}

@Composable
fun WidgetConfigScreen(activity: Activity) {
    val vm = koinViewModel<WidgetConfigViewModel>()
    val state by vm.state.collectAsState()
    // A missing extra falls back to 0, which AppWidgetManager uses as INVALID_APPWIDGET_ID. Cancel
    // and close both finish the activity, while save only hands the id to the view model.
    val appWidgetId = activity.intent.getIntExtra("appWidgetId", 0)
    WidgetConfigContent(
        state = state,
        onCancel = { activity.finish() },
        onSave = { vm.onSave(appWidgetId) },
        onClose = { activity.finish() }
    )
}
