package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource

/** The icon of a game mode; dimmed when the mode is not enabled. */
@Composable
fun ModeSection(iconId: Int, enabled: Boolean, modifier: Modifier?) {
    Icon(
        painter = painterResource(iconId),
        contentDescription = null,
        modifier = (modifier ?: Modifier).alpha(if (enabled) 1f else 0.38f),
    )
}
