/*
 * Converts between two families of geometry types. Float rectangles become rounded pixel bounds or
 * bounds rectangles, BoxState and DrawState convert both ways, and packed Long sizes and offsets
 * are re-encoded. A packed Long carries the first value in its high 32 bits and the second in its
 * low 32 bits. Unspecified sizes map to each family's own sentinel instead of being repacked. The
 * string helpers read resources through the composer.
 */
package app.ui

import app.util.CanvasSizes
import app.util.IntSizePacking
import bounds.BoundsRect
import bounds.SizeParts
import composition.NodeComposer
import geometry.OffsetPacking
import geometry.OffsetParts
import layoutunits.IntOffsetPacking
import layoutunits.IntOffsetParts
import pixels.PixelBounds
import rounding.Rounding
import shapes.DrawState
import shapes.FloatPointPacking
import shapes.FloatRect
import shapes.IntPoint
import shapes.IntPointPacking
import shapes.ShapeSize
import transform.BoxState

fun toComposeRect(
    box: FloatRect
): PixelBounds = PixelBounds(
    Rounding.round(box.left),
    Rounding.round(box.top),
    Rounding.round(box.right),
    Rounding.round(box.bottom)
)

fun getStringRes(resId: Int, composer: NodeComposer): String = resources(composer).getString(resId)

fun getStringFormatted(resId: Int, args: Array<out Any>, composer: NodeComposer): String =
    resources(composer).getString(resId, *args)

/**
 * Each field keeps its value and only its packing type changes. The size goes through
 * toSizeOrUnspecified, so an unspecified size stays unspecified.
 */
fun BoxState.toDrawState(): DrawState = DrawState(
    IntPointPacking.pack(IntOffsetParts.x(offset), IntOffsetParts.y(offset)),
    size.toSizeOrUnspecified(),
    alpha,
    FloatPointPacking.pack(
        OffsetParts.x(radius),
        OffsetParts.y(radius)
    ),
    FloatPointPacking.pack(
        OffsetParts.x(clip),
        OffsetParts.y(clip)
    )
)

fun Long.toSizeOrUnspecified(): Long = when {
    UiSizes.isSpecified(this) -> CanvasSizes.pack(
        SizeParts.width(this),
        SizeParts.height(this)
    )
    else -> ShapeSize.UNSPECIFIED
}

/**
 * Example: 0x0000000500000003 splits into 5 from the high half and 3 from the low half before
 * repacking.
 */
fun Long.toPackedOffset(): Long = IntSizePacking.pack(
    (this shr 32).toInt(),
    toInt()
)


/**
 * radius and clip are unpacked by reading each 32-bit half as raw float bits, with the high half
 * as x and the low half as y.
 */
fun DrawState.toBoxState(): BoxState = BoxState(
    IntOffsetPacking.pack(IntPoint.x(offset), IntPoint.y(offset)),
    size.toOffsetOrUnspecified(),
    alpha,
    OffsetPacking.pack(
        Float.fromBits((radius shr 32).toInt()),
        Float.fromBits((radius and 0xffffffffL).toInt())
    ),
    OffsetPacking.pack(
        Float.fromBits((clip shr 32).toInt()),
        Float.fromBits((0xffffffffL and clip).toInt())
    )
)




fun FloatRect.toRectangle(): BoundsRect = BoundsRect(
    left,
    top,
    right,
    bottom
)

fun Long.toSizeFromPacked(): Long = IntPairs.pack(
    (this shr 32).toInt(),
    toInt()
)



fun Long.toOffsetOrUnspecified(): Long = when {
    CanvasSizes.isSpecified(this) -> UiSizes.pack(
        ShapeSize.width(this),
        ShapeSize.height(this)
    )
    // Packed pair of NaN values
    else -> 9205357640488583168L
}
