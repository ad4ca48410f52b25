/*
 * Holds zoom gesture state. A GestureDetector with DoubleTapListener sets the focus and
 * gestureState on double tap, and callers set the scale fields. scaleFactor is derived from scale
 * and baseScale.
 */
package zoom

import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration

import gestures.ZoomListener

import kotlin.math.abs

internal class ZoomController(context: Context, private val listener: ZoomListener?) {
    private val gestureDetector = GestureDetector(context, DoubleTapListener(owner = this))
    /**
     * Twice the platform touch slop, in pixels.
     */
    private val touchSlop = 2 * ViewConfiguration.get(context).scaledTouchSlop
    private var zoomingIn = false

    val canZoom get() = true
    val canPan get() = true

    // During a gesture the relative change from the base scale is halved and applied in the zoom direction.
    val scaleFactor: Float
        get() = if (isGestureActive) {
            val scaleToBaseMax = zoomingIn && scale < baseScale || !zoomingIn && scale > baseScale
            val diff = 0.5f * abs(1 - scale / baseScale)
            when {
                // Example: baseScale 200, scale 100, zooming in, so scaleToBaseMax is true and
                // diff is 0.5 * 0.5 = 0.25, giving 1.25.
                baseScale <= touchSlop -> 1f
                scaleToBaseMax -> 1f + diff
                else -> 1f - diff
            }
        } else {
            // Falls back to 1 when baseScale is 0, which avoids dividing by zero.
            if (baseScale > 0f) scale / baseScale else 1f
        }

    val isGestureActive get() = gestureState != 0
    var baseScale = 0f
    var scale = 0f
    var scaleChanged = false
    var pendingScale = 0f
    var gestureState = 0
    var focusX = 0f
    var focusY = 0f
}
