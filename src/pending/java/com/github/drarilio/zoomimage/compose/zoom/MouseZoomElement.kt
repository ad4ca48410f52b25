/*
 * A Compose modifier element that creates a MouseZoomNode for a Zoomable. Equality uses only the
 * zoomable, so Compose keeps the node while the same zoomable is passed. When it changes, update
 * swaps it in and resets both pointer handlers so they start over with the new instance.
 */
package com.github.drarilio.zoomimage.compose.zoom

import androidx.compose.ui.node.ModifierNodeElement
import zoomcore.MouseZoomNode
import zoomcore.Zoomable

internal class MouseZoomElement(
    val zoomable: Zoomable
) : ModifierNodeElement<MouseZoomNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MouseZoomElement) return false

        if (zoomable != other.zoomable) return false

        return true
    }

    override fun hashCode(): Int {
        return zoomable.hashCode()
    }

    override fun create(): MouseZoomNode = MouseZoomNode(zoomable = zoomable)

    override fun update(node: MouseZoomNode) {
        node.zoomable = zoomable
        // 触发 delegated/child 节点失效
        node.scrollInputNode.resetPointerInputHandler()
        node.pointerInputNode.resetPointerInputHandler()
    }

    override fun toString(): String {
        return "MouseZoomElement(zoomable=$zoomable)"
    }
}
