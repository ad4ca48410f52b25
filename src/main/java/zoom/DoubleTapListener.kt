/*
 * Double-tap handler that records the tap point as the zoom focus and marks the owning
 * ZoomController's gesture as active.
 */
package zoom

import android.view.GestureDetector
import android.view.MotionEvent

internal class DoubleTapListener(private val owner: ZoomController) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // focusY is assigned inside also, before focusX receives e.x.
        owner.focusX = e.x.also { owner.focusY = e.y }
        owner.gestureState = 1
        return true
    }
}
