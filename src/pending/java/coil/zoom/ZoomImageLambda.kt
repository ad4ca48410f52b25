/*
 * Two callbacks chosen by kind share one constructor whose slots mean different things per kind.
 * Kind 0 handles a new image load state: it logs it, publishes the painter's content size to the
 * loader, starts a subsampling load on success or clears the image otherwise, then forwards the
 * state to an optional callback. Other kinds draw with the given paint by handing the renderer's
 * path and four float bounds to its mapper.
 */
package coil.zoom

import android.content.Context
import android.graphics.Paint
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.IntSize
import app.logging.LogLevel
import app.ui.layer.Layer
import app.ui.render.Renderer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZoomImageLambda(
    private val context: Any?,
    private val scope: Any?,
    private val imageLoader: Any?,
    private val controller: Any?,
    private val request: Any?,
    private val callback: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val state = p1 as c5.h_2
                val subsamplingController = controller as SubsamplingController
                val loader = subsamplingController.loader
                val imageRequest = request as m5.i
                // The message is passed as a ZoomDeferredTask of kind 0, which formats the state
                // name and the request data.
                loader.logger.log(LogLevel.Debug, ZoomDeferredTask(state, 0, imageRequest))
                // Painter's intrinsic size rounded to whole pixels; zero when unspecified or not positive
                val contentSize = state.a()?.intrinsicSize
                    ?.takeIf { it.isSpecified }
                    ?.let { IntSize(it.width.roundToInt(), it.height.roundToInt()) }
                    ?.takeIf { it.width > 0 && it.height > 0 }
                // Example: an intrinsic size of 99.6 x 50.2 becomes 100 x 50, while an unspecified
                // size or one rounding to 0 publishes IntSize.Zero.
                loader.state.value = contentSize ?: IntSize.Zero
                if (state is c5.g_2) {
                    val loaderInstance = imageLoader as b5.h_2
                    val androidContext = context as Context
                    (scope as CoroutineScope).launch {
                        ZoomLoadCoroutine(subsamplingController, androidContext, loaderInstance, state, imageRequest).invoke()
                    }
                } else {
                    // Any state other than success clears the subsampled image right away.
                    subsamplingController.setImage(null)
                }
                (callback as ((c5.h_2) -> Unit)?)?.invoke(state)
                Unit
            }
            else -> {
                val paint = p1 as Paint
                val renderer = context as Renderer
                val layer = scope as Layer
                val left = imageLoader as Ref.FloatRef
                val top = controller as Ref.FloatRef
                val right = request as Ref.FloatRef
                val bottom = callback as Ref.FloatRef
                // In this kind the slots hold the renderer, layer and left, top, right, bottom
                // bounds, read as the current values of the FloatRefs.
                renderer.mapper.apply(layer, paint, renderer.path, left.element, top.element, right.element, bottom.element)
                Unit
            }
        }
}
