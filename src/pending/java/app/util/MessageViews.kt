/*
 * Provides Compose views for status text. MessageBanner picks the primary or secondary palette
 * from AppColorsLocal and shows an icon and a message in a card. When an action is given, the card
 * is clickable; when no action is given, it is an elevated card without a click handler.
 * LabeledIcon shows an icon and text side by side in a given color, and a modifier extension wraps
 * an action for attachment.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes
import app.ui.compose2.AppTypographyLocal

@Composable
fun MessageBanner(
    message: String,
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.error,
    primaryColor: Boolean = true,
    onAction: (() -> Unit)? = null
) {
    val backgroundColor: Color
    val textColor: Color

    // primaryColor chooses between two palette pairs, and the background and text colors always
    // come from the same pair.
    if (primaryColor) {
        backgroundColor = AppColorsLocal.current.primaryBackground
        textColor = AppColorsLocal.current.primaryContent
    } else {
        backgroundColor = AppColorsLocal.current.secondaryBackground
        textColor = AppColorsLocal.current.secondaryContent
    }

    // Both card variants below share these colors, so the banner looks the same whether or not it
    // can be tapped.
    val buttonColors = CardDefaults.cardColors(
        containerColor = backgroundColor,
        contentColor = textColor
    )


    // The presence of onAction alone selects the variant: the Material3 Card overload with onClick
    // makes the whole card tappable.
    if (onAction != null) {
        Card(
            modifier = modifier, colors = buttonColors,
            onClick = onAction,
            content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon defaults to R.drawable.error and has no content description, so
                    // accessibility services read only the message text.
                    Icon(painterResource(icon), contentDescription = null, tint = textColor)
                    Spacer(Modifier.width(8.dp))
                    Text(message, color = textColor)
                }
            },
            shape = AppShapes.card
        )
    } else {
        // With no action, an ElevatedCard is used. It has no onClick, so taps do nothing.
        ElevatedCard(
            modifier = modifier,
            colors = buttonColors,
            content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(icon), contentDescription = null, tint = textColor)

                    Spacer(Modifier.width(8.dp))

                    Text(message, color = textColor)
                }
            },
            shape = AppShapes.card
        )
    }
}

@Composable
fun LabeledIcon(text: String, @DrawableRes icon: Int, fontColor: Color) {
    // The row padding and the icon's end padding both use AppDimens.spacing, so the gap between
    // the icon and the text equals the outer margin.
    Row(Modifier.padding(AppDimens.spacing)) {
        Icon(
            painterResource(icon), contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically).padding(end = AppDimens.spacing),
            tint = fontColor
        )
        Text(
            text, Modifier.align(Alignment.CenterVertically),
            color = fontColor,
            style = AppTypographyLocal.current.bodyMedium
        )
    }
}

// attaches the given action to the modifier
fun N2.q_2.withAction(action: a3.a_2): N2.q_2 {
    return d(N2.c_2(action))
}
