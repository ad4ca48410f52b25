/*
 * Builds one 3x3 matrix at construction from the source RGB-to-XYZ matrix and the destination
 * XYZ-to-RGB matrix. When the white points differ, each side is first adapted to the reference
 * white. transform linearizes each channel with the source EOTF, multiplies by that matrix and
 * re-encodes with the destination OETF. It then repacks the channels with the original alpha in
 * the destination space.
 */
package colorspace

import graphics.ColorBuilder
import graphics.ColorChannels

/**
 * Maps colors between two RGB color spaces, adapting between their
 * white points when they differ.
 */
class AdaptedRgbSpace(
    val sourceSpace: RgbColorSpace,
    val destinationSpace: RgbColorSpace,
    renderIntent: Int
) : RgbBase(
    destinationSpace,
    sourceSpace,
    destinationSpace,
    null,
    ) {
    private val adaptationMatrix: FloatArray

    init {
        val sw = sourceSpace.whitePoint
        val dw = destinationSpace.whitePoint
        val w = ChromaticAdaptation.whitePointsEqual(sw, dw)
        val a = sourceSpace.transformMatrix
        val b = destinationSpace.inverseTransformMatrix

        // With matching white points no adaptation is needed, so the matrix is simply b applied
        // after a.
        adaptationMatrix = if (w) ChromaticAdaptation.multiply3x3(b, a)
        else {
            val src = sw.toXyz()
            val dst = dw.toXyz()
            val srcAdapted = ChromaticAdaptation.whitePointsEqual(sw, ChromaticAdaptation.referenceWhitePoint)
            val dstAdapted = ChromaticAdaptation.whitePointsEqual(dw, ChromaticAdaptation.referenceWhitePoint)
            val srLms = ChromaticAdaptation.referenceWhitePointXyz
            val cat = AdaptationTransform.standard.matrix
            var adaptedA = a
            if (!srcAdapted) {
                // A fresh copy is passed, so the shared reference white values stay untouched
                // whatever computeAdaptation does with its argument.
                val srcAdaptation = ChromaticAdaptation.computeAdaptation(cat, src, srLms.copyOf())
                adaptedA = ChromaticAdaptation.multiply3x3(srcAdaptation, a)
            }
            var adaptedB = b
            if (!dstAdapted) {
                val dstAdaptation = ChromaticAdaptation.computeAdaptation(cat, dst, srLms.copyOf())
                // The destination side is adapted in the forward direction and then inverted,
                // which yields an adapted XYZ-to-RGB matrix.
                adaptedB = ChromaticAdaptation.inverse3x3(
                    ChromaticAdaptation.multiply3x3(
                        dstAdaptation,
                        destinationSpace.transformMatrix
                    )
                )
            }
            // For render intent 3, each XYZ component is also scaled by the ratio of the source
            // white to the destination white.
            val adapted = if (renderIntent == 3) {
                val diag = floatArrayOf(src[0] / dst[0], src[1] / dst[1], src[2] / dst[2])
                ChromaticAdaptation.multiplyDiagonal(diag, adaptedA)
            } else {
                adaptedA
            }
            ChromaticAdaptation.multiply3x3(adaptedB, adapted)
        }
    }

    override fun transform(l: Long): Long {
        var r = ColorChannels.red(l)
        var g = ColorChannels.green(l)
        var b = ColorChannels.blue(l)
        val a = ColorChannels.alpha(l)

        val source = sourceSpace.eotf
        r = source.evaluate(r.toDouble()).toFloat()
        g = source.evaluate(g.toDouble()).toFloat()
        b = source.evaluate(b.toDouble()).toFloat()

        val m = adaptationMatrix
        // The matrix is stored column-major, so m[0], m[3] and m[6] form the first row.
        val vr = r * m[0] + g * m[3] + b * m[6]
        val vg = r * m[1] + g * m[4] + b * m[7]
        val vb = r * m[2] + g * m[5] + b * m[8]

        val dst = destinationSpace
        r = dst.oetf.evaluate(vr.toDouble()).toFloat()
        g = dst.oetf.evaluate(vg.toDouble()).toFloat()
        b = dst.oetf.evaluate(vb.toDouble()).toFloat()

        return ColorBuilder.create((r), (g), (b), (a), dst)
    }
}
