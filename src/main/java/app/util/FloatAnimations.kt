/*
 * Suspend extensions that scroll inside a default-priority scroll session and return the distance
 * actually consumed, either animated over frames or applied in one step.
 */
package app.util

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import scrolling.AnimatedScrollable
import scrolling.Scrollable

suspend fun AnimatedScrollable.animateScrollBy(value: Float, animationSpec: AnimationSpec<Float>): Float {
    var previousValue = 0f
    scroll(MutatePriority.Default) {
        // Each frame requests the gap between the animated value and the consumed total, so any
        // shortfall is requested again on the next frame.
        animate(0f, value, animationSpec = animationSpec) { currentValue, _ ->
            previousValue += scrollBy(currentValue - previousValue)
        }
    }
    return previousValue
}

suspend fun Scrollable.scrollBy(value: Float): Float {
    var consumed = 0f
    scroll(MutatePriority.Default) {
        consumed = scrollBy(value)
    }
    return consumed
}
