/*
 * Wraps content in the settings provider when mode is 0, otherwise in the widget preview state.
 */
package app.widget

import androidx.compose.runtime.Composable
import app.preview.WidgetPreviewState

@Composable
private fun ComposableWrapper(mode: Int, content: @Composable () -> Unit) {
    when (mode) {
        0 -> SettingsProviders.SettingsProvider(content)
        else -> WidgetPreviewState.Preview(content)
    }
}
