/*
 * Shows an image loaded through Coil inside a zoom and subsampling container driven by a
 * SubsamplingController. ZoomableImage copies contentScale and alignment onto the controller's
 * zoomable. It also fills in a size resolver and a scale when the request leaves them unset, and
 * stacks modifiers for size tracking, gestures, clipping, transforms and tile drawing before
 * handing everything to ImageContent. compareNullable orders comparables that may be null, with
 * null first.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import app.image.ImageRequests
import app.image.LayoutSizeResolver
import coil.zoom.SubsamplingController
import coil.zoom.ZoomImageLambda
import app.zoomable.ZoomLambda
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.size.Scale
import com.github.drarilio.zoomimage.compose.subsampling.SubsamplingDrawTilesElement
import com.github.drarilio.zoomimage.compose.zoom.MouseZoomElement
import com.github.drarilio.zoomimage.compose.zoom.ZoomableElement

object ZoomableImages {

    @Composable
    fun ZoomableImage(
        imageModel: Any?,
        contentDescription: String?,
        imageLoader: ImageLoader,
        modifier: Modifier,
        transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
        onState: (AsyncImagePainter.State) -> Unit,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        filterQuality: Int,
        zoomState: SubsamplingController,
        scrollBar: ZoomScrollBar?,
        onLongPress: (Offset) -> Unit,
        onTap: (Offset) -> Unit,
    ) {
        val zoomable = zoomState.zoomable
        // These assignments run on every recomposition, so the zoomable follows the latest
        // contentScale and alignment arguments.
        zoomable.contentScale = contentScale
        zoomable.alignment = alignment

        val subsampling = zoomState.subsampling
        // The effect is keyed only on subsampling, so setImageLoader runs again when the
        // subsampling object changes, not when imageLoader alone changes.
        LaunchedEffect(subsampling) {
            zoomState.setImageLoader(imageLoader)
        }

        // Mouse zoom is only attached while that gesture type is not disabled
        val modifierState = if ((zoomable.interceptors.intValue and 16) == 0) {
            modifier.then(MouseZoomElement(zoomable))
        } else modifier

        Box(modifier = modifierState) {
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()

            var imageRequest = ImageRequests.resolve(imageModel)
            if (imageRequest.defined.sizeResolver == null) {
                // The resolver is created only when the request defines no size resolver, and
                // remember keeps that one instance across recompositions.
                val sizeResolver = remember { LayoutSizeResolver() }
                imageRequest = imageRequest.newBuilder()
                    .size(sizeResolver)
                    .build()
            }
            if (imageRequest.defined.scale == null) {
                // Only Fit and Inside map to Scale.FIT; any other content scale, such as Crop or
                // FillBounds, maps to Scale.FILL.
                imageRequest = imageRequest.newBuilder()
                    .scale(
                        if (contentScale != ContentScale.Fit && contentScale != ContentScale.Inside) {
                            Scale.FILL
                        } else {
                            Scale.FIT
                        }
                    )
                    .build()
            }

            // Order matters here: size tracking and gestures come before clipToBounds, while both
            // graphics layers and the tile drawing sit inside the clip.
            val onSizeChanged2 = Modifier
                .matchParentSize()
                .onSizeChanged(ZoomLambda(zoomable, 2))
                .then(ZoomableElement(zoomable, onLongPress, onTap))
                .clipToBounds()
                .graphicsLayer(ZoomLambda(zoomable, 0))
                .graphicsLayer(ZoomLambda(zoomable, 1))
                .then(SubsamplingDrawTilesElement(zoomable, subsampling))

            // The keys include imageRequest and onState, so a new request or callback produces a
            // new state-handling lambda for ImageContent.
            val sizeUpdaterState = remember(context, coroutineScope, imageLoader, zoomState, imageRequest, onState) {
                ZoomImageLambda(
                    context,
                    coroutineScope,
                    imageLoader,
                    zoomState,
                    imageRequest,
                    onState,
                    0
                )
            }
            ImageContent(
                imageRequest,
                contentDescription,
                imageLoader,
                onSizeChanged2,
                transform,
                sizeUpdaterState,
                contentScale,
                alpha,
                colorFilter,
                filterQuality
            )
        }
    }

    /**
     * Identical references, including two nulls, give 0. For example, (null, x) gives -1, (x,
     * null) gives 1, and otherwise the result is a.compareTo(b).
     */
    fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b as Any)
    }
}
