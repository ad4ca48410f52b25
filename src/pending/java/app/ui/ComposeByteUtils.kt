/*
 * Holds a composable that emits a single spacer node, plus byte and integer helpers.
 * NineSlicePreview opens a restart group and then either skips or emits the node. It then closes
 * the group and registers a block, so that the same call can be replayed. The byte helpers compare
 * and bounds-check ranges of arrays, and toHexString formats an Int without leading zeros.
 */
package app.ui

import composition.NodeComposer
import composition.NodeUpdates
import encoding.HexDigits
import nodes.NodeFactory
import recompose.RecomposeBlock
import widget.WidgetApplier
import widget.WidgetModifier
import widgetlayout.NewSpacerNode
import widgetlayout.SpacerSetters

fun NineSlicePreview(modifier: WidgetModifier, composer: NodeComposer, changed: Int) {
    composer.startRestart(1380468206)
    // Bit flags recording whether the modifier changed since the last composition
    if (((if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) and 3) == 2 &&
        composer.isSkipping()
    ) {
        composer.skipToGroupEnd()
    } else {
        val factory = NewSpacerNode
        composer.startReplaceableGroup(-1115894518)
        composer.startReplaceableGroup(1886828752)
        if (composer.applier !is WidgetApplier) {
            NodeUpdates.failInvalidApplier()
        }
        // Groups opened here must close in reverse order: endGroup(true) closes the node, and the
        // two endGroup(false) calls close the replaceable groups.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(NodeFactory(factory))
        } else {
            composer.useNode()
        }
        NodeUpdates.set(SpacerSetters.setModifier, composer, modifier)
        composer.endGroup(true)
        composer.endGroup(false)
        composer.endGroup(false)
    }
    val scope = composer.endRestart()
    if (scope != null) {
        // The block stores the caller's original changed value and the modifier, so the scope can
        // replay this exact call.
        scope.block = RecomposeBlock(changed, 7, modifier)
    }
}

fun regionMatches(
    thisOffset: Int,
    otherOffset: Int,
    byteCount: Int,
    a: ByteArray,
    b: ByteArray
): Boolean {
    // Neither index is bounds-checked, so callers must keep both ranges inside their arrays. A
    // byteCount of 0 returns true without reading.
    for (i in 0 until byteCount) {
        if (a[i + thisOffset] != b[i + otherOffset]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // A negative offset or count makes the OR negative. size - offset avoids the overflow that
    // offset + byteCount could hit. Example: size 10, offset 4, byteCount 7 gives 6 < 7, so it
    // throws.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun Int.toHexString(): String {
    // Zero is handled first because all eight digits would be '0' and indexOfFirst would return
    // -1.
    if (this == 0) return "0"
    val result = charArrayOf(
        HexDigits.CHARS[this shr 28 and 0xf],
        HexDigits.CHARS[this shr 24 and 0xf],
        HexDigits.CHARS[this shr 20 and 0xf],
        HexDigits.CHARS[this shr 16 and 0xf],
        HexDigits.CHARS[this shr 12 and 0xf],
        HexDigits.CHARS[this shr 8 and 0xf],
        HexDigits.CHARS[this shr 4 and 0xf],
        HexDigits.CHARS[this and 0xf]
    )
    // For 26, the buffer holds six '0' characters and then the digits for 1 and 10, so two
    // characters are returned. A negative value keeps all eight because its top nibble is
    // non-zero.
    val firstNonZero = result.indexOfFirst { it != '0' }
    return result.concatToString(firstNonZero, result.size)
}
