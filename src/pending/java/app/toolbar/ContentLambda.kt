/*
 * Draws a navigation icon for the given shapes, or nothing when null.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import app.ui.compose.Shapes
import app.util.NavigationIcon

@Composable
fun ContentLambda(content: Shapes?) {
    if (content != null) {
        NavigationIcon(content)
    }
}
