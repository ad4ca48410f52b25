/*
 * A centered tappable card with an icon drawn over it that pulses in size forever. An infinite
 * transition drives a scale factor that only the icon's graphics layer reads, so the card itself
 * stays still. Taps are handled by the box inside the card, not by the icon.
 */
package app.util

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppDimens
import theme.AppShapes

@Composable
fun ScaleButton(onClick: () -> Unit) {
    val infiniteTransition = rememberInfiniteTransition()
    // Scale moves linearly from 0.95 to 1.05 over 800 ms, then back, repeating without end.
    val scaleValue by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Reverse)
    )
    // The same size is used for the card's tap area and for the icon, so the two line up apart
    // from the icon's start padding.
    val buttonSize = 70.dp
    Box(
        modifier = Modifier
            .padding(horizontal = AppDimens.horizontal)
            .padding(top = AppDimens.vertical)
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.align(Alignment.Center)) {
            ElevatedCard(shape = AppShapes.card, colors = appCardColors()) {
                Box(modifier = Modifier.size(buttonSize).clickable(onClick = onClick))
            }
        }
        // Drawn after the card, so it sits on top; scaling about the bottom center makes it grow
        // upward, and an unspecified tint keeps the drawable's own colors.
        Icon(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier
                .padding(start = AppDimens.spacing)
                .size(buttonSize)
                .align(Alignment.Center)
                .graphicsLayer(scaleX = scaleValue, scaleY = scaleValue, transformOrigin = TransformOrigin(0.5f, 1.0f)),
            tint = Color.Unspecified
        )
    }
}
