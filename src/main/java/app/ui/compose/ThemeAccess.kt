package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.toolbar.ToolbarAction
import app.util.ListScaffoldForResource
import app.ui.compose2.AppColors
import app.ui.compose2.LocalColorScheme
import app.ui.compose2.LocalTypography
import androidx.compose.material3.Typography

/** The app's shapes, as the Games tab reads them. */
typealias AppShapes = app.ui.compose2.AppShapes

/** Size of the game cards, provided by AppTheme. */
val LocalGameCardConfig = app.ui.compose2.LocalGameCard

/** The colours and text styles the enclosing AppTheme provides. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}

/** A tab's screen: ListScaffoldForResource, the title and toolbar actions above the content. */
@Composable
fun ScaffoldContent(title: Int, actions: List<ToolbarAction>, content: @Composable () -> Unit) =
    ListScaffoldForResource(titleRes = title, actions = actions, definition = content)
