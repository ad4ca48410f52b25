package colorspace

import kotlin.jvm.internal.Lambda

/**
 * Conversion functions for RGB color spaces. Kind 0 clamps the input to the
 * space's range before converting; other kinds clamp the converted result.
 */
class RgbConversionFunction(
    val space: RgbColorSpace,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The argument must be a Number; anything else, including null, throws here.
                val input = (p1 as Number).toDouble()
                space.baseEotf.evaluate(
                    input.coerceIn(space.minValue, space.maxValue)
                )
            }

            else -> {
                val input = (p1 as Number).toDouble()
                // Clamps the output, so for a range of 0..1 a converted 1.2 becomes 1.0.
                space.baseOetf.evaluate(input).coerceIn(
                    space.minValue,
                    space.maxValue,
                )
            }
        }
    }
}
