/*
 * Holds the loader, the subsampling scope and a fixed list of URI fetchers, and swaps the image
 * shown by the subsampling state. setImage does nothing when the image is unchanged; otherwise it
 * logs the change, resets the state, stores the new image and refreshes tiles only if a tile
 * manager exists.
 */
package coil.zoom

import app.fetcher.HttpUriFetcher
import app.fetcher.MediaStoreUriFetcher
import app.interceptor.Interceptor
import app.logging.LogLevel
import app.logging.Logger
import app.subsampling.SubsamplingScope
import app.subsampling.model.Image
import app.zoomstate.Loader

class SubsamplingController(
    logger: Logger,
    val loader: Loader,
    val subsampling: SubsamplingScope,
) {
    /**
     * Order matters: ZoomLoadCoroutine stops at the first fetcher returning a result, so the HTTP
     * fetcher is tried before the MediaStore one.
     */
    val interceptors: List<Interceptor> =
        emptyList<Interceptor>() + listOf<Interceptor>(HttpUriFetcher(), MediaStoreUriFetcher())

    fun setImage(image: Image?) {
        val state = subsampling.state
        if (state.image != image) {
            val logger = state.logger
            val level = LogLevel.Debug
            // The message is only built when debug level passes the logger's threshold.
            if (level >= logger.level) {
                val message = "SubsamplingState. setImage. '" + state.image + "' -> '" + image + "'"
                logger.pipeline.log(level, logger.tag, message)
            }
            state.reset("setImage")
            state.image = image
            if (state.tileManager != null) {
                state.refreshTiles("setImage")
            }
        }
    }
}
