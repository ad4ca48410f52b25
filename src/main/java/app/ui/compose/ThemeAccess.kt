package app.ui.compose

import androidx.compose.runtime.Composable
import app.toolbar.ToolbarAction
import app.util.ListScaffoldForResource

/** The app's shapes, as the Games tab reads them. */
typealias AppShapes = app.ui.compose2.AppShapes

/** Size of the game cards, provided by AppTheme. */
val LocalGameCardConfig = app.ui.compose2.LocalGameCard

/** The colours and text styles the enclosing AppTheme provides. */
typealias AppTheme = app.util.AppTheme

/** A tab's screen: ListScaffoldForResource, the title and toolbar actions above the content. */
@Composable
fun ScaffoldContent(title: Int, actions: List<ToolbarAction>, content: @Composable () -> Unit) =
    ListScaffoldForResource(titleRes = title, actions = actions, definition = content)
