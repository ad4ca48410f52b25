/*
 * A Compose modifier element that draws scroll bars for a Zoomable. It compares both the zoomable
 * and the optional spec, so changing either one leads Compose to call update instead of creating a
 * new node.
 */
package com.github.drarilio.zoomimage.compose.zoom

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import common.ScrollBarSpec
import zoomcore.ZoomScrollBarNode
import zoomcore.Zoomable

internal class ZoomScrollBarElement(
    private val zoomable: Zoomable,
    private val scrollBarSpec: ScrollBarSpec?,
) : ModifierNodeElement<ZoomScrollBarNode>() {

    override fun create(): ZoomScrollBarNode {
        return ZoomScrollBarNode(
            zoomable = zoomable,
            scrollBarSpec = scrollBarSpec,
        )
    }

    override fun update(node: ZoomScrollBarNode) {
        node.zoomable = zoomable
        // A null spec is passed on as is; the node handles that case.
        node.scrollBarSpec = scrollBarSpec
        // The node's drawing depends on zoomable and scrollBarSpec, so the old frame is stale after the swap.
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZoomScrollBarElement) return false
        return zoomable == other.zoomable && scrollBarSpec == other.scrollBarSpec
    }

    override fun hashCode(): Int {
        var result = zoomable.hashCode()
        // A null spec adds 0, which keeps this consistent with equals, where two null specs are
        // equal.
        result = 31 * result + (scrollBarSpec?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ZoomScrollBarElement(zoomable=$zoomable, scrollBarSpec=$scrollBarSpec)"
    }
}
