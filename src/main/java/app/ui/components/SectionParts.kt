package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ui.compose2.AppShapes
import app.ui.compose2.LocalColorScheme
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

/** A section that fades in and out with [visible]. */
@Composable
fun AnimatedSection(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible) { content() }
}

@Composable
fun HorizontalSpacer(width: Dp) = Spacer(Modifier.width(width))

/** Keeps the element's space but draws nothing while [hidden]. */
fun Modifier.hidden(hidden: Boolean): Modifier = alpha(if (hidden) 0f else 1f)

/** A shimmering block the size of [text] in [style] (at least [width] wide), standing in for text still loading. */
@Composable
fun ShimmerText(modifier: Modifier = Modifier, style: TextStyle, text: String, width: Dp = Dp.Unspecified, shimmer: Shimmer) {
    Text(
        text,
        modifier.widthIn(min = width).shimmer(shimmer).background(LocalColorScheme.current.onSurface.copy(alpha = 0.1f), AppShapes.card),
        color = Color.Transparent,
        style = style,
    )
}
