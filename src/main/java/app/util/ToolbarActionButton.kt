package app.util

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.toolbar.ToolbarAction

/** One toolbar action: its icon as a button that runs the action's click handler. */
@Composable
fun ToolbarActionButton(action: ToolbarAction) {
    IconButton(onClick = action.onClick) {
        Icon(painter = painterResource(action.iconRes), contentDescription = null)
    }
}
