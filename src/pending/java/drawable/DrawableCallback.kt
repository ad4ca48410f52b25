package drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import painter.DrawablePainter
import painter.mainHandler

/**
 * Delegates the [Drawable.Callback] invocations to the target: a [ForwardingDrawable] for kind 0,
 * a [DrawablePainter] for any other kind.
 *
 * @property target the target of any callbacks invocations
 */
class DrawableCallback(val target: Any, val kind: Int) : Drawable.Callback {
    /**
     * Kind 0 forwards to the wrapping ForwardingDrawable; any other kind treats the target as a
     * DrawablePainter.
     */
    override fun invalidateDrawable(who: Drawable) = when (kind) {
        0 -> (target as ForwardingDrawable).invalidateSelf()
        else -> (target as DrawablePainter).run {
            // Bump the counter so the painter redraws, then refresh the cached intrinsic size
            mutateInvalidationCounter.value++
            size = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                // A negative intrinsic width or height means the drawable has no intrinsic size.
                Size.Unspecified
            }
        }
    }

    /**
     * Painter targets post straight to the main handler at the given uptime instead of through a
     * host drawable.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> (target as ForwardingDrawable).scheduleSelf(what, `when`)
            else -> mainHandler.postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = when (kind) {
        0 -> (target as ForwardingDrawable).unscheduleSelf(what)
        else -> mainHandler.removeCallbacks(what)
    }
}
