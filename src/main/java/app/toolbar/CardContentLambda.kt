/*
 * Builds the body of a clickable card whose content is a centred icon. A hidden line of
 * labelMedium text gives the Box a height, and the icon is sized through LAYOUT_POLICY. The
 * onClick callback is remembered, so the wrapped lambda stays the same across recompositions until
 * onClick changes.
 */
package app.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppDimens
import app.ui.compose2.cardHorizontalPadding
import app.ui.compose2.cardVerticalPadding
import app.ui.compose.AppTypography
import app.ui.util.invisible

/** Clickable card body; an invisible line of text gives the icon its height. */
internal fun CardContent(
    onClick: () -> Unit,
    iconRes: Int,
    text: String
): @Composable ColumnScope.() -> Unit = {
    val clickAction = remember(onClick) { { onClick() } }
    val modifier = Modifier
        .clickable(onClick = clickAction)
        .defaultMinSize(minHeight = 32.dp)
        .padding(horizontal = AppDimens.cardHorizontalPadding, vertical = AppDimens.cardVerticalPadding)
        .fillMaxWidth()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // LayoutCard uses labelMedium too, so both card bodies size their text line from the same
        // style.
        val style = AppTypography.current.labelMedium
        // The letter is measured and takes up space but is not drawn, so the Box is at least one
        // labelMedium line tall even though only the icon is visible.
        Text("A", modifier = Modifier.invisible(true), style = style)
        // With LAYOUT_POLICY the icon reports 0 by 0 and is never placed when the max height is
        // unbounded. Otherwise it keeps its measured size and the Box centres it.
        // contentDescription carries the text because no visible label is shown.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier.layout(LAYOUT_POLICY)
        )
    }
}
