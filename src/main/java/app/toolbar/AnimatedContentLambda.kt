/*
 * Shows toolbar action buttons stacked in a column that fades in once the list is non-empty, one
 * button per action in list order.
 */
package app.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.util.ToolbarActionButton

@Composable
fun RowScope.AnimatedVisibilityBlock(actions: List<ToolbarAction>) {
    // An empty list hides the whole block, and no exit transition is given, so the library default
    // applies.
    AnimatedVisibility(
        visible = actions.isNotEmpty(),
        enter = fadeIn()
    ) {
        AnimatedContentLambda(actions)
    }
}

@Composable
fun AnimatedVisibilityScope.AnimatedContentLambda(actions: List<ToolbarAction>) {
    Column {
        actions.forEach { ToolbarActionButton(it) }
    }
}
