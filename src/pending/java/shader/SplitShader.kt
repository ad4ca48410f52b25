/*
 * Paints one shader above another in a single bitmap, split at fraction of the height. buildShader
 * draws both parts into an offscreen bitmap the size of the bounds and returns it as a
 * BitmapShader moved back onto those bounds.
 */
package shader

import state.ListContentState
import chart.DrawContext
import app.shader.TranslatedShader
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Shader.TileMode

class SplitShader(
    val first: TranslatedShader,
    val second: TranslatedShader
) : ListContentState(4) {

    private val paint = Paint()

    /**
     * Share of the height given to first; at 0 only second is drawn, at 1 only first.
     */
    var fraction = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitShader) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (fraction != other.fraction) return false

        return true
    }

    /**
     * Extends the base key with both shaders' hashes and fraction, so changing any of them gives a
     * different key.
     */
    override fun cacheKey(left: Float, top: Float, right: Float, bottom: Float): String {
        return super.cacheKey(left, top, right, bottom) + "," + first.hashCode() + "," + second.hashCode() + "," + fraction
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    // The upper part (down to fraction of the height) is filled by first, the rest by second.
    override fun buildShader(context: DrawContext, left: Float, top: Float, right: Float, bottom: Float): Shader {
        // Sizes are truncated to whole pixels; a side under 1 px would give createBitmap a zero
        // size, so the shared placeholder is returned instead.
        val width = (right - left).toInt()
        val height = (bottom - top).toInt()

        if (width == 0 || height == 0) {
            return placeholderShader
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            if (fraction > 0) {
                // With height 100 and fraction 0.3, first fills rows 0 to 30 and second rows 30 to
                // 100.
                val clipBottom = height * fraction
                paint.shader = first
                    .createShader(context, left, 0f, right, clipBottom)
                drawRect(
                    0f,
                    0f,
                    width.toFloat(),
                    clipBottom,
                    paint
                )
            }

            if (fraction < 1f) {
                val clipTop = height * fraction
                paint.shader = second
                    .createShader(context, left, clipTop, right, height.toFloat())
                drawRect(0f, clipTop, width.toFloat(), height.toFloat(), paint)
            }
        }

        // The bitmap was drawn from the origin, so the local matrix moves it to left, top where
        // the bounds start.
        return BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP).apply {
            localMatrix = Matrix().apply {
                postTranslate(left, top)
            }
        }
    }

    companion object {

        /**
         * A blank 1x1 bitmap shared by every instance for empty bounds.
         */
        val placeholderShader = BitmapShader(
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8), TileMode.CLAMP, TileMode.CLAMP
        )
    }
}
