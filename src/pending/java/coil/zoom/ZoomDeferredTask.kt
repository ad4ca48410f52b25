/*
 * Produces values on demand by kind: kind 0 formats a log line naming a load state and the request
 * data, kind 1 delegates a single call, and other kinds return the given ImageInfo or read one
 * from the image source.
 */
package coil.zoom

import android.graphics.BitmapFactory
import app.subsampling.core.DecodeHolder
import app.subsampling.model.ImageInfo
import app.util.SizeUtils
import okio.buffer

class ZoomDeferredTask(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val state = first as c5.h_2
                val name = when (state) {
                    is c5.f_2 -> "Loading"
                    is c5.g_2 -> "Success"
                    is c5.e_2 -> "Error"
                    is c5.d_2 -> "Empty"
                }
                "CoilZoomAsyncImage. onState. state=" + name + ". data='" + (second as m5.i).b + '\''
            }
            1 -> (first as e5.j_2).a.i(second as tf.w_2)
            else -> (first as ImageInfo?) ?: run {
                val holder = second as DecodeHolder
                val source = holder.source
                // Only the bounds are decoded to read the size and mime type
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // use closes the stream even if decoding throws.
                source.openSource().buffer().inputStream().use { BitmapFactory.decodeStream(it, null, options) }
                val mimeType = options.outMimeType ?: ""
                // Width and height are packed into one size value, then the config's transform is
                // applied to it before the ImageInfo is returned.
                val size = SizeUtils.packSize(options.outWidth, options.outHeight)
                ImageInfo(size, mimeType)
                val config = holder.config
                ImageInfo(SizeUtils.applyTransform(config.transform, size), mimeType)
            }
        }
}
