/*
 * Draws loading placeholders for text. While loading, the text's bounds are covered by a rounded
 * rectangle in the shimmer color, inset from the edges, with the shimmer modifier applied.
 * ShimmerText switches between placeholder and real text on isLoading, while ShimmerBox always
 * shimmers and lets the caller set the inset. GlanceImage emits a custom composition node whose
 * four properties are set in its update block.
 */
package app.util

import androidx.compose.material3.Text
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.common.Callback
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens

@Composable
fun ShimmerText(
    isLoading: Boolean,
    text: String,
    color: Color,
    style: TextStyle,
    shimmerColor: Color = AppColorsLocal.current.shimmerBackground,
    shimmerPlaceholder: String = "XXXXXXXXXX",
    shimmer: Callback,
    modifier: Modifier
) {
    // nothing to show once loading is over and there is no text
    if (!isLoading && text.isEmpty()) return

    val inset = AppDimens.shimmerInset
    val inset2 = AppDimens.shimmerCornerRadius
    // While loading, the placeholder string is what gets laid out, so its length sets the size of
    // the bar drawn over it.
    val displayText = if (isLoading) shimmerPlaceholder else text
    val shimmerMod = if (isLoading) Modifier.shimmerModifier(shimmer).drawWithContent {
        // The content is drawn first so the rectangle paints on top of the placeholder glyphs
        // rather than beneath them.
        drawContent()
        // The rectangle shrinks by the inset on every side: for a 100x20 px text and a 4 px inset,
        // it sits at (4,4) with size 92x12.
        drawRoundRect(
            color = shimmerColor,
            topLeft = Offset(inset.toPx(), inset.toPx()),
            size = Size(size.width - inset.toPx() * 2, size.height - inset.toPx() * 2),
            cornerRadius = CornerRadius(inset2.toPx())
        )
    } else Modifier

    // The caller's modifier is applied before the shimmer drawing, so size and padding set by the
    // caller determine the area the bar covers.
    Text(text = displayText, color = color,
        modifier = modifier.then(shimmerMod),
        style = style)
}

@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    style: TextStyle,
    shimmerColor: Color = AppColorsLocal.current.shimmerBackground,
    text: String,
    inset: Dp = AppDimens.shimmerInset,
    shimmer: Callback

) {
    val inset2 = AppDimens.shimmerCornerRadius

    // Unlike ShimmerText, the shimmer and overlay are applied unconditionally, and they are
    // chained onto the caller's modifier directly.
    val shimmerMod = modifier.shimmerModifier(shimmer).drawWithContent {
        drawContent()
        drawRoundRect(
            color = shimmerColor,
            topLeft = Offset(inset.toPx(), inset.toPx()),
            size = Size(size.width - inset.toPx() * 2, size.height - inset.toPx() * 2),
            cornerRadius = CornerRadius(inset2.toPx())
        )
    }

    Text(
        text = text, modifier = shimmerMod, style = style
    )
}

@Composable
fun GlanceImage(
    provider: N2.t_2,
    modifier: N2.q_2,
    contentScale: V2.i = V2.i(1),
    colorFilter: N2.g_2? = null
) {
    // ComposeNode's set calls in update run on first composition and again whenever the passed
    // value changes, so the node picks up changed arguments on recomposition.
    ComposeNode<_, N2.b_2>(
        factory = Ka.h_2(N2.r_2.T),
        update = {
            set(provider, N2.h_2.Y)
            set(modifier, N2.h_2.Z)
            set(contentScale, N2.h_2.u0)
            set(colorFilter, N2.h_2.v0)
        }
    )
}

fun checkModifier(node: N2.m): Boolean {
    val element = node.a.a(null, N2.h_2.w0) as W2.a_2?
    return true
}
