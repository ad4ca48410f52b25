/*
 * Supplies one solid color as a chart shader. A 1x1 bitmap shader is built once per instance and
 * returned for every request whatever the bounds, and createShaderForBounds only unpacks the rect
 * into createShader.
 */
package shader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Shader.TileMode
import chart.DrawContext

data class ColorShader(
    val color: Int
) : ShaderProvider {

    /**
     * With CLAMP tiling the single pixel extends over every point, so the shader paints the color
     * anywhere without needing the bounds.
     */
    private val shader = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
        setPixel(0, 0, color)
    }.let {
        BitmapShader(
            it,
            TileMode.CLAMP,
            TileMode.CLAMP
        )
    }

    override fun createShader(
        context: DrawContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Shader {
        return shader
    }

    override fun createShaderForBounds(context: DrawContext, bounds: RectF):
            Shader {
        return createShader(
            context = context,
            left = bounds.left,
            top = bounds.top,
            right = bounds.right,
            bottom = bounds.bottom
        )
    }

    /**
     * The bounds and key are ignored; every point has the same color.
     */
    override fun getColorValue(key: Long, context: DrawContext, bounds: RectF) = color

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = "ColorShader(color=${color.toHexString()})"
}
