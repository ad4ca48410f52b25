/*
 * Produces a shader for a rectangle. The delegate fills a fresh observer at the rectangle's size,
 * and the resulting shader is then shifted to the rectangle's top-left corner.
 */
package app.shader

import android.graphics.Matrix
import android.graphics.Shader
import app.chart.layout.DrawingContext
import app.content.ListContentState
import app.geometry.SizePacker
import app.graphics.KeySetHolder
import app.graphics.createNetworkTypeObserver
import app.observer.NetworkTypeObserver
import kotlin.math.abs

internal class TranslatedShader(private val delegate: KeySetHolder) : ListContentState(4) {
    private val matrix = Matrix()

    override fun createShader(
        context: DrawingContext,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ): Shader? {
        val observer: NetworkTypeObserver = createNetworkTypeObserver()
        // abs makes swapped edges give the same size; left 10 and right 4 give a width of 6.
        val size = SizePacker.pack(abs(left - right), abs(top - bottom))
        delegate.applyTo(1.0f, size, observer)
        val shader =
            requireNotNull(observer.shader as Shader?) { "Required value was null." }
        matrix.postTranslate(left, top)
        shader.setLocalMatrix(matrix)
        // The matrix field is reused, so the reset keeps one call's offset from adding to the next
        // call's offset.
        matrix.reset()
        return shader
    }
}
