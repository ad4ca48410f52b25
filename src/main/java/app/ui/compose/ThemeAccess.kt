package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.ToolbarAction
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

/** A tab's screen: its title and toolbar actions above the content. */
@Composable
fun ScaffoldContent(title: Int, actions: List<ToolbarAction>, content: @Composable () -> Unit) {
    Column {
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), Modifier.weight(1f), style = AppTheme.typography.titleLarge)
            actions.forEach { action ->
                IconButton(onClick = action.onClick) { Icon(painterResource(action.iconRes), contentDescription = null) }
            }
        }
        content()
    }
}
