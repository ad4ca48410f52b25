package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import executors.WorkerThreadFactory
import media.MalformedDataException
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * Creates a fixed thread pool sized from the available processors.
 */
fun createImageExecutor(unlimited: Boolean): ExecutorService {
    val threadFactory = WorkerThreadFactory(unlimited)
    // Use at least 2 threads, but no more than 4
    val threadCount = max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4))
    // With 8 processors this gives min(7, 4) = 4 threads. With 2 it gives max(2, 1) = 2.
    return Executors.newFixedThreadPool(threadCount, threadFactory)
}

/**
 * Decodes a bitmap from the provided data and rotates it according to its EXIF orientation.
 */
@Throws(IOException::class)
fun decodeOrientedBitmap(data: ByteArray, length: Int): Bitmap {
    var bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
    // Data that cannot be decoded is reported as MalformedDataException instead of returning null.
    if (bitmap == null) {
        throw MalformedDataException.wrap(IllegalStateException(), "Could not decode image data")
    }

    // Apply rotation according to EXIF orientation
    var orientation = 0
    val exif = ByteArrayInputStream(data).use { stream -> ExifInterface(stream) }
    // A missing tag defaults to 1, which means no rotation. Values 2 and anything unlisted leave
    // the bitmap as decoded, and only rotation is applied, never mirroring.
    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
        3, 4 -> orientation = 180  // Rotate 180 degrees
        5 -> orientation = 270
        6, 7 -> orientation = 90
        8 -> orientation = 270
        else -> {
            // No rotation needed
        }
    }
    if (orientation != 0) {
        val matrix = android.graphics.Matrix()
        matrix.postRotate(orientation.toFloat())
        // This returns a new rotated bitmap. With 90 or 270 degrees the width and height swap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}
