package ui

import android.content.res.Resources
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose2.AppShapes

object ResponsiveContainer {
    /** The width of a view, given in pixels, in dp. */
    fun getResponsiveWidth(widthPx: Int): Dp = (widthPx / Resources.getSystem().displayMetrics.density).dp
}

/** A game card's content is clipped to the card's shape. */
fun Modifier.cardStyle(): Modifier = clip(AppShapes.card)
