/*
 * Checks ZoomController's double-tap handling. A double tap starts a gesture focused on the tap
 * point and moves the scale factor halfway back toward 1.
 */
package zoom

import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoomControllerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun doubleTapStartsAGestureAtTheTapAndHalvesTheScaleChange() {
        val controller = ZoomController(ApplicationProvider.getApplicationContext(), null)
        // scaleFactor is scale divided by baseScale here, 80 / 100 = 0.8, as the assertion below
        // confirms.
        controller.baseScale = 100f
        controller.scale = 80f
        assertFalse(controller.isGestureActive)
        assertEquals(0.8f, controller.scaleFactor, 1e-6f)

        val now = SystemClock.uptimeMillis()
        // One ACTION_DOWN event at (12, 34) is passed as the double-tap event.
        DoubleTapListener(controller).onDoubleTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0))

        assertTrue(controller.isGestureActive)
        assertEquals(12f, controller.focusX)
        assertEquals(34f, controller.focusY)
        // Zooming out (zoomingIn false) with scale below base: the factor is 1 - 0.5 * 0.2.
        assertEquals(0.9f, controller.scaleFactor, 1e-6f)
    }
}
