/*
 * Draws one settings row: an icon and a title, both loaded from resources.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** One tappable settings row; a disabled row is dimmed and ignores taps. */
@Composable
fun SettingsItemRow(titleResId: Int, iconResId: Int, action: () -> Unit, enabled: Boolean) {
    // clickable comes before alpha and padding, so the whole padded row takes taps and the dimming
    // covers the ripple too. A disabled row is drawn at 0.4 alpha and ignores taps through
    // clickable(enabled = false).
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = enabled, onClick = action)
            .alpha(if (enabled) 1f else 0.4f)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The icon has no description because the title beside it names the row.
        Icon(painterResource(iconResId), contentDescription = null)
        Text(stringResource(titleResId))
    }
}
