/*
 * Draws one game mode as a tappable Card in the app's card colours, its icon and name side by side
 * in one row. The card's width comes from the screen's width, not from the parent's constraints,
 * so two cards and one gap fill the width inside the side paddings.
 */
package app.prilazo.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.AppShapes
import app.ui.compose.AppTheme
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.feature.games.model.GameMode

/** One game mode of the Games tab's two-column grid: its icon and name; a click opens its games. */
@Composable
fun GameModeListItem(mode: GameMode, onClick: () -> Unit) {
    // Width = (screenWidthDp - 2 * screenPadding - paddingSmall) / 2: subtract both side paddings
    // and one gap between the columns, then split the remainder in two.
    val width = (LocalConfiguration.current.screenWidthDp.dp - AppDimens.screenPadding * 2 - AppDimens.paddingSmall) / 2
    // The Card overload with onClick makes the whole card the touch target.
    Card(
        onClick = onClick,
        modifier = Modifier.width(width),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.cardContainer,
            contentColor = AppTheme.colors.cardContent,
        ),
    ) {
        Row(Modifier.padding(AppDimens.paddingSmall), verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 24dp, whatever the text size.
            Icon(painterResource(mode.icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(AppDimens.paddingSmall))
            // A long name is cut to one line with an ellipsis, so every card keeps the same
            // height.
            Text(stringResource(mode.gameModeName), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
