package app.display

import android.content.Context
import kotlin.math.max

/**
 * This size provider provides a square size whose sides are the larger of the display's width and height.
 *
 * @param context the context to get app resource info for
 */
class DisplaySizeProvider(
  val context: Context
) : SizeProvider {

  /**
   * @return a square size with the larger display dimension
   */
  override fun provideSize(constraints: SizeConstraints): Size2 {
    val metrics = context.getResources().getDisplayMetrics()
    // Taking the larger side gives the same square in portrait and landscape, e.g. 1080x2400 gives
    // 2400x2400. The constraints argument is ignored.
    val maxDimension = max(metrics.widthPixels, metrics.heightPixels)
    val dimension = PixelDimension(maxDimension)
    return Size2(dimension, dimension)
  }

  /**
   * Two providers are equal only when their contexts are equal, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else {
      other is DisplaySizeProvider &&
          context == other.context
    }
  }

  override fun hashCode(): Int = context.hashCode()
}
