package app.toolbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.util.ShimmerText

/** Content of an elevated card showing a single [ShimmerText]. */
internal fun ElevatedCardLambda(
    text: String,
    flags: Int,
    color: Long
): @Composable ColumnScope.() -> Unit = {
    ShimmerText(text, flags, color)
}
