/*
 * Parses a binary animation container into a list of chunk objects, and adds two helpers for e6.l
 * transform values. decodeAnimationChunks checks a leading value and optionally inflates the
 * payload into a second buffer. It then walks length-prefixed records and passes each record of
 * one type to decodeChunk. decodeChunk reads a float table, rebuilds five-value entries from
 * zigzag delta indices through a bit reader, and builds frames whose shapes point into those
 * entries. Any out-of-range count or index makes the whole decode return null.
 */
package app.util

import C3.e_2
import C3.f_2
import D3.L_2
import l3.l
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.ln

fun decodeAnimationChunks(input: l): ArrayList<e_2>? {
    // output aliases input unless the payload is compressed; every later read goes through output,
    // so both paths share the loop below.
    var output = input
    val magic = input.u()
    if (magic != 0)
        return null
    input.H(7)

    val versionMagic = input.h()
    // Only two marker values are accepted: the first sends the payload through inflation, the
    // second reads the input in place, and any other value returns null.
    if (versionMagic == 1684433976) {
        // Compressed payload: inflate it into a separate buffer
        output = l()
        val inf =
            Inflater(true)
        try {
            if (!l3.s_2.z(
                    input,
                    output,
                    inf
                )
            ) {
                return null
            }
        } finally {
            inf.end()
        }
    } else if (versionMagic != 1918990112) {
        return null
    }

    var chunks: ArrayList<e_2>? = ArrayList<e_2>()
    // The loop bounds come from output's b and c, so after inflation they describe the inflated
    // buffer, not the input.
    var offset = output.b
    val size = output.c
    while (offset < size) {
        val chunkEnd = offset + output.h()
        // A length that is zero, negative, overflowing or past c discards every chunk read so far;
        // for example, offset 10 with length 0 gives chunkEnd 10 and fails.
        if (chunkEnd <= offset || chunkEnd > size) {
            chunks = null
            break
        }

        val type = output.h()
        // Records of any other type are not decoded and are skipped by the seek to chunkEnd.
        if (type == 1835365224) {
            val chunkB64Len = output.h()
            val chunk = decodeChunk(output, chunkB64Len)
            if (chunk == null) {
                chunks = null
                break
            }
            chunks?.add(chunk)
        }

        // Continue with the next chunk
        output.G(chunkEnd)
        offset = chunkEnd
    }
    return chunks
}

private fun decodeChunk(input: l, base64Length: Int): e_2? {
    // These limits, like the stringCount and shapeCount limits, cap array sizes taken from the
    // data before anything is allocated.
    if (base64Length < 0 || base64Length > 10_000)
        return null

    val shapePointValues = FloatArray(base64Length) {
        val bits = input.h()
        Float.fromBits(bits)
    }

    val stringCount = input.h()
    if (stringCount < 0 || stringCount > 32_000)
        return null

    val log2 = ln(2.0)
    // Each index delta is ceil(log2(2 · base64Length)) bits wide; for example, 5 values give
    // ceil(3.32) = 4 bits.
    val stringLength = ceil(ln(base64Length * 2.0) / log2).toInt()
    val bitReader = L_2(
        input.a,
        input.a.size,
        5,
        0.toByte()
    )
    // The bit reader starts b · 8 bits into the same array, so the packed data follows the float
    // table and the count.
    bitReader.r(input.b * 8)
    val packedShapePoints = FloatArray(stringCount * 5)
    var j = 0
    val currentXs = IntArray(5)
    for (i in 0 until stringCount) {
        for (axis in 0 until 5) {
            val d = bitReader.i(stringLength)
            // Zigzag-encoded delta to the previous index
            val shape = (d shr 1) xor -(d and 1)
            // Each of the five axes keeps its own running index, so a delta is relative to the
            // same axis of the previous entry.
            currentXs[axis] += shape
            if (currentXs[axis] >= base64Length || currentXs[axis] < 0)
                return null
            packedShapePoints[j++] = shapePointValues[currentXs[axis]]
        }
    }
    // Align to the next byte boundary
    bitReader.r((bitReader.g() + 7) and 7.inv())

    // After the bit position is rounded up to a byte (for example 13 to 16), a 32-bit frame count
    // is read.
    val frameCount = bitReader.i(32)
    // Each frame header takes at least 48 bits (type, layer, shape count)
    val remainingBits = input.a.size.toLong() * 8 - bitReader.g()
    // frameCount · 48 is computed as a Long, so a huge count cannot overflow and slip past this
    // check.
    if (frameCount < 0 || frameCount.toLong() * 48 > remainingBits)
        return null
    val chunkFrames = arrayOfNulls<f_2>(frameCount)
    for (k in 0 until frameCount) {
        val type = bitReader.i(8)
        val layer = bitReader.i(8)
        val shapeCount = bitReader.i(32)
        if (shapeCount < 0 || shapeCount > 128_000)
            return null

        // Shape indices use a width derived from stringCount; for example, 3 entries give
        // ceil(log2 6) = 3 bits.
        val stringLength2 = ceil(ln(stringCount * 2.0) / log2).toInt()
        val orientations = FloatArray(shapeCount * 3)
        val translations = FloatArray(shapeCount * 2)
        // s restarts at zero for each frame, so each frame's first delta is taken from entry 0.
        var s = 0
        for (i in 0 until shapeCount) {
            val d = bitReader.i(stringLength2)
            val off = (d shr 1) xor -(d and 1)
            s += off
            if (s < 0 || s >= stringCount)
                return null
            // The five floats of entry s split into three orientation values and two translation
            // values.
            orientations[3 * i] = packedShapePoints[5 * s]
            orientations[3 * i + 1] = packedShapePoints[5 * s + 1]
            orientations[3 * i + 2] = packedShapePoints[5 * s + 2]
            translations[2 * i] = packedShapePoints[5 * s + 3]
            translations[2 * i + 1] = packedShapePoints[5 * s + 4]
        }

        chunkFrames[k] = f_2(
            type,
            layer,
            orientations,
            translations,
        )
    }
    return e_2(chunkFrames)
}

/**
 * Composes two transforms. Scales multiply per axis, rotations add, and the offset combines
 * X_2.e(this.b, otherScale) with other.b. IllegalArgumentException is thrown when the scale
 * origins differ and neither scale equals e6.j_2.b(), or when the rotation origins differ and both
 * rotations are non-zero.
 */
operator fun e6.l.plus(other: e6.l): e6.l {
    val scaleOrigin = this.d
    var otherScaleOrigin = other.d
    val sameScaleOrigin = e6.m.a(scaleOrigin, otherScaleOrigin)
    val scale = this.a
    val otherScale = other.a
    if (!sameScaleOrigin) {
        if (!e6.i.a(scale, e6.j_2.b()) && !e6.i.a(otherScale, e6.j_2.b())) {
            val message = "When both this and other TransformCompat's scale are not empty, their scaleOrigin must be the same: this.scaleOrigin=" +
                e6.m.b(scaleOrigin) + ", other.scaleOrigin=" + e6.m.b(otherScaleOrigin)
            throw IllegalArgumentException(message)
        }
    }
    val rotationOrigin = this.e
    val otherRotationOrigin = other.e
    val sameRotationOrigin = e6.m.a(rotationOrigin, otherRotationOrigin)
    val rotation = this.c
    val otherRotation = other.c
    if (!sameRotationOrigin && rotation != 0.0f && otherRotation != 0.0f) {
        val message = "When both this and other TransformCompat's rotation are not zero, their rotationOrigin must be the same: this.rotationOrigin=" +
            e6.m.b(rotationOrigin) + ", other.rotationOrigin=" + e6.m.b(otherRotationOrigin)
        throw IllegalArgumentException(message)
    }
    // The other transform's scale origin is replaced by this one's when the origins match or when
    // the other scale equals e6.j_2.b(); otherwise it is kept.
    if (!e6.m.a(scaleOrigin, otherScaleOrigin)) {
        if (e6.i.a(otherScale, e6.j_2.b())) {
            otherScaleOrigin = scaleOrigin
        }
    } else {
        otherScaleOrigin = scaleOrigin
    }
    // The other rotation origin wins only when the origins differ and the other rotation is
    // non-zero.
    val resultRotationOrigin =
        if (!e6.m.a(rotationOrigin, otherRotationOrigin) && otherRotation != 0.0f) otherRotationOrigin else rotationOrigin
    val scaleX = e6.i.b(otherScale) * e6.i.b(scale)
    val scaleY = e6.i.c(otherScale) * e6.i.c(scale)
    val resultScale = e6.j_2.a(scaleX, scaleY)
    val resultOffset = e6.g_2.e(app.util.X_2.e(this.b, otherScale), other.b)
    return e6.l(resultScale, resultOffset, rotation + otherRotation, otherScaleOrigin, resultRotationOrigin)
}

/**
 * Prints fields a, b, c, d and e in parentheses, separated by commas.
 */
fun e6.l.toShortString(): String =
    "(" + e6.j_2.d(this.a) + "," + app.util.X_2.f(this.b) + "," + this.c + "," + e6.n_2.c(this.d) + "," + e6.n_2.c(this.e) + ")"
