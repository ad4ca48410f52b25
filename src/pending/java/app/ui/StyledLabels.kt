/*
 * Emits a text label node and exposes the composer's Android Resources. styledLabel computes dirty
 * bits and resolves defaulted arguments inside a defaults group. It then creates or reuses a label
 * node and sets its text, modifier, style and maxLines. Finally, it registers a LabelRecomposer
 * holding the resolved modifier and maxLines together with the original defaults mask.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.LocalContext
import composition.NodeComposer
import composition.NodeUpdates
import nodes.NodeFactory
import widget.EmptyWidgetModifier
import widget.LabelRecomposer
import widget.WidgetApplier
import widget.WidgetModifier
import widgettext.LabelSetters
import widgettext.LabelStyle
import widgettext.NewLabelNode

fun styledLabel(
    text: String,
    modifier: WidgetModifier,
    style: LabelStyle,
    maxLines: Int,
    composer: NodeComposer,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    var currentMaxLines = maxLines
    composer.startRestart(-192911377)
    // Bit flags recording which arguments changed since the last composition
    var dirty = if ((changed and 6) == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
    // The value-2 bit of defaults marks modifier as defaulted. Its slot is then forced to 0x30,
    // and the composer is not asked about it.
    val modifierDefaulted = defaults and 2
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(currentModifier)) 32 else 16)
    }
    // 0xc00 fixes the maxLines slot, so skipping depends only on the text, modifier and style
    // slots. Each must have its middle bit set, and bit 0 must be clear.
    if ((((if ((changed and 0x180) == 0) dirty or (if (composer.changed(style)) 256 else 128) else dirty) or 0xc00) and 0x493) == 1170 &&
        composer.isSkipping()
    ) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // When bit 0 of changed is set and the defaults are still valid, default resolution is
        // skipped and the passed values are kept.
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
        } else {
            if (modifierDefaulted != 0) {
                currentModifier = EmptyWidgetModifier
            }
            if ((defaults and 8) != 0) {
                currentMaxLines = Int.MAX_VALUE
            }
        }
        composer.endDefaults()
        val factory = NewLabelNode
        composer.startReplaceableGroup(-1115894518)
        composer.startReplaceableGroup(1886828752)
        if (composer.applier !is WidgetApplier) {
            NodeUpdates.failInvalidApplier()
        }
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(NodeFactory(factory))
        } else {
            composer.useNode()
        }
        NodeUpdates.set(LabelSetters.setText, composer, text)
        NodeUpdates.set(LabelSetters.setModifier, composer, currentModifier)
        NodeUpdates.set(LabelSetters.setStyle, composer, style)
        val setMaxLines = LabelSetters.setMaxLines
        // maxLines is tracked as a remembered value, so its setter runs only on insert or when the
        // resolved count differs.
        if (composer.inserting || composer.rememberedValue() != currentMaxLines) {
            composer.updateRememberedValue(currentMaxLines)
            composer.apply(currentMaxLines, setMaxLines)
        }
        composer.endGroup(true)
        composer.endGroup(false)
        composer.endGroup(false)
    }
    val scope = composer.endRestart()
    if (scope != null) {
        scope.block = LabelRecomposer(text, currentModifier, style, currentMaxLines, changed, defaults)
    }
}

fun resources(composer: NodeComposer): Resources {
    // The first consume reads AndroidCompositionLocals_androidKt.a and discards the result. The
    // Context comes from LocalContext.
    composer.consume(AndroidCompositionLocals_androidKt.a)
    return (composer.consume(LocalContext) as Context).resources
}
