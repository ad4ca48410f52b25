/*
 * Decodes a successful load's image for subsampling: it asks the controller's fetchers in turn,
 * logs a Failure at debug level, and hands a Success value to setImage, or null otherwise.
 */
package coil.zoom

import android.content.Context
import app.logging.LogLevel
import app.subsampling.model.DecodeOutput
import app.subsampling.model.Failure
import app.subsampling.model.Success

class ZoomLoadCoroutine(
    private val controller: SubsamplingController,
    private val context: Context,
    private val imageLoader: b5.h_2,
    private val state: c5.h_2,
    private val request: m5.i,
) {
    suspend operator fun invoke() {
        // The first interceptor that returns a result wins
        var result: DecodeOutput? = null
        for (interceptor in controller.interceptors) {
            // The cast throws unless the state is a success, which ZoomImageLambda checks before
            // launching this.
            val success = state as c5.g_2
            result = interceptor.intercept(context, imageLoader, success.b, success.a)
            if (result != null) {
                break
            }
        }
        if (result is Failure) {
            val logger = controller.subsampling.logger
            val level = LogLevel.Debug
            if (level >= logger.level) {
                val message = "CoilZoomAsyncImage. " + result.error + ". data='" + request.b + '\''
                logger.pipeline.log(level, logger.tag, message)
            }
        }
        // A null result, when no fetcher matched, clears the image just as a failure does.
        controller.setImage(when (result) { is Success -> result.value; else -> null })
    }
}
