/*
 * Computes, for each camera use case, the crop rect in that use case's own buffer that matches one
 * viewport. Each buffer is first fitted, centered with its aspect ratio kept, into the sensor
 * rect. The area shared by all fitted rects becomes the common area. Unless the scale type is FIT,
 * a rect with the rotated viewport aspect ratio is placed in that area by the fill mode, then
 * flipped according to rotation and mirroring. Last, each use case's fit matrix is inverted to map
 * that one rect back into its buffer, rounded to whole pixels.
 */
package app.util

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Rational
import android.view.View
import androidx.camera.core.ViewPort
import camera.CameraUseCase
import java.util.HashMap
import app.util.ResultUtils
import stream.StreamResolution

fun computeCropRects(
    sensorRect: Rect,
    isMirroring: Boolean,
    viewPortAspectRatioInSensorRotation0: Rational,
    targetRotationDegrees: Int,
    scaleType: Int,
    layoutDirection: Int,
    sizeMap: HashMap<CameraUseCase, StreamResolution>
): HashMap<CameraUseCase, Rect> {
    // Rejects a sensor rect with zero or negative width or height before any matrix is built from
    // it.
    ResultUtils.checkArgument(
        "Cannot compute viewport crop rects " + "zero sized sensor rect.",
        sensorRect.width() > 0 && sensorRect.height() > 0
    )
    val sensorEdgeInPreviewCoordinates = RectF(sensorRect)
    val rectFMap = HashMap<CameraUseCase, Matrix>()
    // Starts as the whole sensor rect and only shrinks, so after the loop it covers what every use
    // case sees.
    val viewPortAfterEffect = RectF(sensorRect)
    for ((key, value) in sizeMap.entries) {
        val useCaseToEffect = Matrix()
        val useCaseEdge =
            RectF(0f, 0f, value.size.width.toFloat(), value.size.height.toFloat())
        // CENTER fit on a 4000x3000 sensor: a 1920x1080 buffer scales by about 2.0833 to
        // 4000x2250, offset down 375, giving (0,375,4000,2625).
        useCaseToEffect.setRectToRect(
            useCaseEdge, sensorEdgeInPreviewCoordinates,
            Matrix.ScaleToFit.CENTER
        )
        rectFMap[key] = useCaseToEffect
        val effectRectAfterEffect = RectF()
        useCaseToEffect.mapRect(effectRectAfterEffect, useCaseEdge)
        // All fitted rects are centered in the same sensor rect, so they overlap. A 640x480 buffer
        // fits to the full sensor and leaves the rect above at (0,375,4000,2625).
        viewPortAfterEffect.intersect(effectRectAfterEffect)
    }
    val rotatedViewPortAspectRatio = rotateAspectRatio(targetRotationDegrees, viewPortAspectRatioInSensorRotation0)
    val preCorrectionRect: RectF =
        if (scaleType != ViewPort.FIT) {
            val postEffectToBuffer = Matrix()
            val postEffectViewPort = RectF(
                0f, 0f,
                rotatedViewPortAspectRatio.numerator.toFloat(),
                rotatedViewPortAspectRatio.denominator.toFloat()
            )
            when (scaleType) {
                ViewPort.FILL_CENTER ->
                    postEffectToBuffer.setRectToRect(
                        postEffectViewPort, viewPortAfterEffect,
                        Matrix.ScaleToFit.CENTER
                    )
                ViewPort.FILL_START ->
                    postEffectToBuffer.setRectToRect(
                        postEffectViewPort, viewPortAfterEffect,
                        Matrix.ScaleToFit.START
                    )
                ViewPort.FILL_END ->
                    postEffectToBuffer.setRectToRect(
                        postEffectViewPort, viewPortAfterEffect,
                        Matrix.ScaleToFit.END
                    )
                else -> throw IllegalStateException("Unexpected scale type: $scaleType")
            }

            // Obtain the buffer crop rect in buffer.
            val bufferCropRect = RectF()
            // With a 1:1 rotated ratio and FILL_CENTER in (0,375,4000,2625), this gives
            // (875,375,3125,2625).
            postEffectToBuffer.mapRect(bufferCropRect, postEffectViewPort)

            // Obtain the preCorrectionRect in ViewPort#getScaleType() and ViewPort#getAspectRatio()
            // corrected coordinates.
            val isViewportMirrored = (layoutDirection == View.LAYOUT_DIRECTION_RTL) xor isMirroring
            // Each pairing of rotation and mirroring picks one of four results: no flip, a
            // horizontal flip, a vertical flip, or both, always about the common area's center.
            if (targetRotationDegrees == 0 && !isViewportMirrored
                || targetRotationDegrees == 90 && isViewportMirrored
            ) {
                bufferCropRect
            } else if (targetRotationDegrees == 0 && isViewportMirrored
                || targetRotationDegrees == 270 && !isViewportMirrored
            ) {
                // A horizontal flip about centerX 2000 turns left 500, right 3000 into left 1000,
                // right 3500.
                val centerX = viewPortAfterEffect.centerX()
                val mirroredBufferCropRect =
                    RectF(
                        2 * centerX - bufferCropRect.right, bufferCropRect.top,
                        2 * centerX - bufferCropRect.left, bufferCropRect.bottom
                    )
                mirroredBufferCropRect
            } else if (targetRotationDegrees == 90 && !isViewportMirrored
                || targetRotationDegrees == 180 && isViewportMirrored
            ) {
                val centerY = viewPortAfterEffect.centerY()
                val mirroredBufferCropRect =
                    RectF(
                        bufferCropRect.left, 2 * centerY - bufferCropRect.bottom,
                        bufferCropRect.right, 2 * centerY - bufferCropRect.top
                    )
                mirroredBufferCropRect
            } else if (targetRotationDegrees == 180 && !isViewportMirrored
                || targetRotationDegrees == 270 && isViewportMirrored
            ) {
                // Flipping both vertically and horizontally about the center is the same as a 180
                // degree turn of the rect.
                val centerY = viewPortAfterEffect.centerY()
                val unmirroredBufferCropRect =
                    RectF(
                        bufferCropRect.left, 2 * centerY - bufferCropRect.bottom,
                        bufferCropRect.right, 2 * centerY - bufferCropRect.top
                    )
                val mirroredCenterX = viewPortAfterEffect.centerX()
                RectF(
                    2 * mirroredCenterX - unmirroredBufferCropRect.right,
                    unmirroredBufferCropRect.top,
                    2 * mirroredCenterX - unmirroredBufferCropRect.left,
                    unmirroredBufferCropRect.bottom
                )
            } else {
                // Only 0, 90, 180 and 270 degrees reach a branch; any other value ends here.
                throw IllegalArgumentException(
                    "Invalid argument: mirrored " + isViewportMirrored +
                            " rotation " + targetRotationDegrees
                )
            }
        } else {
            // FIT crops to the whole common area, and the rotated aspect ratio goes unused.
            viewPortAfterEffect
        }
    val result = HashMap<CameraUseCase, Rect>()
    val preCorrectionToEffect = RectF()
    val flip180Degrees = Matrix()
    // The inverse of each fit matrix maps sensor coordinates back into that buffer. For the
    // 1920x1080 case, (875,375,3125,2625) becomes (420,0,1500,1080). The two scratch objects are
    // overwritten on each pass.
    for ((key, value) in rectFMap.entries) {
        value.invert(flip180Degrees)
        flip180Degrees.mapRect(preCorrectionToEffect, preCorrectionRect)
        val effectRect = Rect()
        // round moves each edge to its nearest integer.
        preCorrectionToEffect.round(effectRect)
        result[key] = effectRect
    }
    return result
}

