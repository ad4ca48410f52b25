/*
 * A data-class modifier element for ZoomableNode, so its equality covers the zoomable and both
 * callbacks. For lambdas that comparison is by identity, so a new callback instance triggers
 * update. update then restarts only the gesture handlers that the change affects.
 */
package com.github.drarilio.zoomimage.compose.zoom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import zoomcore.Zoomable
import zoomcore.ZoomableNode

internal data class ZoomableElement(
    private val zoomable: Zoomable,
    private val onLongPress: ((Offset) -> Unit)? = null,
    private val onTap: ((Offset) -> Unit)? = null,
) : ModifierNodeElement<ZoomableNode>() {

    override fun create(): ZoomableNode {
        return ZoomableNode(
            zoomable = zoomable,
            onLongPress = onLongPress,
            onTap = onTap,
        )
    }

    override fun update(node: ZoomableNode) {
        val oldZoomable = node.zoomable
        // This must be computed before the assignments below because it compares the node's old
        // callbacks with the new ones. For example, if onTap goes from null to set, this is true,
        // so only the tap handler restarts.
        val resetPointerInputScope = (node.onTap == null) != (onTap == null)
                || (node.onLongPress == null) != (onLongPress == null)

        node.zoomable = zoomable
        node.onLongPress = onLongPress
        node.onTap = onTap

        // Gesture detection restarts when the zoomable changes or a callback
        // is added or removed; otherwise the new values are used in place.
        if (oldZoomable != zoomable || resetPointerInputScope) {
            node.tapGestureNode.resetPointerInputHandler()
        }
        // The transform handler does not depend on the callbacks, so only a new zoomable restarts
        // it.
        if (oldZoomable != zoomable) {
            node.transformGestureNode.resetPointerInputHandler()
        }
    }
}
