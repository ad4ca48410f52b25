/*
 * Provides small Compose elements drawn as themed cards: an icon button, a text button with an
 * optional leading icon, and a shimmer placeholder line. Every card takes its shape from
 * AppShapes.card and its colors from AppColorsLocal, so a theme change restyles all of them
 * together. A separate helper extracts a five-bit field from an integer.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.common.Callback
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose2.AppShapes

@Composable
fun IconButton(
    @DrawableRes icon: Int,
    contentDescription: String,
    onClick: () -> Unit
) {
    // The click handler sits on the Icon's modifier, not on the Card, so only the icon's own area
    // reacts to taps.
    Card(
        content = {
            Icon(
                painterResource(icon), contentDescription = contentDescription,
                modifier = Modifier.clickable(onClick = onClick)
            )
        }, shape = AppShapes.card, elevation = CardDefaults.cardElevation(),
        colors = CardDefaults.cardColors(AppColorsLocal.current.buttonBackground, AppColorsLocal.current.buttonContent)
    )
}

@Composable
fun TextButton(
    text: String,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit
) {
    Card(
        content = {
            Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
                // When icon is null, neither the icon nor its spacer is emitted, so the text
                // starts at the card's edge.
                icon?.let {
                    Icon(painterResource(it), contentDescription = null)
                    Spacer(Modifier.width(AppDimens.spacing))
                }
                Text(text, color = AppColorsLocal.current.buttonContent)
            }
        }, shape = AppShapes.card, elevation = CardDefaults.cardElevation(),
        colors = CardDefaults.cardColors(AppColorsLocal.current.buttonBackground, AppColorsLocal.current.buttonContent)
    )
}

@Composable
fun ShimmerLine(shimmer: Callback) {

    // The card has empty content, so what shows is its container color plus whatever
    // shimmerModifier adds for the given callback.
    Card(
        Modifier.shimmerModifier(shimmer),
        content = {}, shape = AppShapes.card, elevation = CardDefaults.cardElevation(),
        colors = CardDefaults.cardColors(AppColorsLocal.current.shimmerBackground, Color.Black)
    )
}

/**
 * The value is shifted right and its low five bits are kept, so the result is always 0..31. For
 * example, value 200 with shift 1 gives 100 (0b1100100), which yields 4. After the mask, sign bits
 * brought in by the arithmetic shift make no difference.
 */
fun extractBits(value: Int, shift: Int): Int {
    return (value shr shift) and 0b11111
}
