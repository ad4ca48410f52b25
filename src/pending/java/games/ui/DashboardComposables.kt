/*
 * Defines composable lambdas that take a scope receiver, the composer and change flags, plus one
 * measure lambda, placeholderLast. Each composable lambda first tests the change flags against the
 * composer's skipping state and either skips its group or emits content. Most of them delegate to
 * shared components with fixed modifier chains built from AppDimens. elevatedCardTitle,
 * elevatedCardBody and moreButton build layout nodes by hand, and each of those nodes follows the
 * same order. The policy, key hash, locals and modifier are captured, the node is started and then
 * created or reused, and the values are written through NodeSetters. Children are emitted next,
 * and composer.end(true) closes the node, so nested nodes must close innermost first.
 */
package games.ui

import com.google.android.gms.internal.measurement.A2_2
import dashboard.DashboardScreen
import font.FontWeights
import layout.Arrangements
import layout.CanvasUtils
import layout.ColumnContentScope
import layout.ColumnPolicies
import layout.RowContentScope
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import material.IconComposables
import material.TextComposables
import material.TypographySet
import measure.LayoutResult
import measure.LayoutScope
import measure.MeasurableNode
import node.NodeSetters
import placement.PlaceChildAction
import resources.ModifierUtils
import resources.PainterResources
import resources.StringResources
import runtime.ComposeContext
import runtime.ComposerUtils
import text.TextAppearance
import app.ui.compose2.AppColors
import app.ui.compose2.AppDimens
import theme.ThemeLocals
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import unit.LayoutConstraints
import viewmodel.Gap
import app.util.IgdbFooter
import viewmodel.ImageBox
import viewmodel.NavigationButton
import viewmodel.SmallListItem

/**
 * Each lambda below ignores its scope argument. When the change flags masked with 0x51 equal 0x10
 * and the composer reports it can skip, skipToGroupEnd keeps the previous output. Otherwise the
 * content is emitted again.
 */
val itemDivider: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The spacer's modifier is built from ModifierCompanion and AppDimens.medium.
            // itemSpacer makes the same call with AppDimens.contentPadding, so the two differ only
            // in that dimension.
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(ModifierCompanion, AppDimens.medium))
        }
    }

val itemIndicator: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The modifier chain starts from ModifierCompanion with AppDimens.contentPadding and
            // then adds AppDimens.sectionSpacing. itemLabel and gamesDashboardItem build the
            // identical chain, so changing either dimension moves all three items together.
            NavigationButton(
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.l(
                        ModifierCompanion,
                        AppDimens.contentPadding,
                        0.0f,
                        2
                    ),
                    0.0f,
                    AppDimens.sectionSpacing,
                    0.0f,
                    0.0f,
                    13
                ),
                composer,
                6
            )
        }
    }

val emptyItemList: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Passes null, null and false with trailing arguments 0 and 7. emptyItemListTail and
            // footerItem make exactly this call, while emptyItem passes 0x180 and 3 instead.
            IgdbFooter(null, null, false, composer, 0, 7)
        }
    }

val emptyItemListTail: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            IgdbFooter(null, null, false, composer, 0, 7)
        }
    }

val itemSpacer: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Same spacer call as itemDivider, sized here from AppDimens.contentPadding.
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(ModifierCompanion, AppDimens.contentPadding))
        }
    }

val itemLabel: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Uses the same modifier chain as itemIndicator, but the content is
            // GlowComponents.DismissDialog. That call takes one more trailing int argument, 0,
            // than NavigationButton does.
            GlowComponents.DismissDialog(
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.l(
                        ModifierCompanion,
                        AppDimens.contentPadding,
                        0.0f,
                        2
                    ),
                    0.0f,
                    AppDimens.sectionSpacing,
                    0.0f,
                    0.0f,
                    13
                ),
                composer,
                6,
                0
            )
        }
    }

val elevatedCardTitle: (ColumnContentScope, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The measure policy, compound key hash, local map and materialized modifier are all
            // captured before startReusableNode. They are then written into the node, so this
            // order must stay as it is.
            val modifier = ModifierCompanion
            // Column node
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val constructor = NodeSetters.constructor
            composer.startReusableNode()
            // On first composition a new node is built with NodeSetters.constructor. On
            // recomposition the node already in this slot is reused, and the updateNode calls
            // below write the current values into it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeSetters.setMeasurePolicy
            ComposerUtils.updateNode(setPolicy, composer, columnPolicy)
            val setLocals = NodeSetters.setLocalMap
            ComposerUtils.updateNode(setLocals, composer, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            // A2_2.q runs with setKeyHash only when inserting or when the remembered value differs
            // from the current compoundKeyHash. An unchanged hash therefore causes no extra call
            // on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A2_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            ComposerUtils.updateNode(setModifier, composer, materialized)
            // This CanvasUtils.box is the Column's first child, placed before the nested Box that
            // is started next.
            CanvasUtils.box(androidx.compose.foundation.layout.a_2.d(modifier, 0.75f), composer, 6)
            // Box node
            val boxModifier = androidx.compose.foundation.layout.a_2.j(modifier, AppDimens.small)
            val boxPolicy = CanvasUtils.boxMeasurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentLocalMap()
            val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposerUtils.updateNode(setPolicy, composer, boxPolicy)
            ComposerUtils.updateNode(setLocals, composer, boxLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                A2_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            ComposerUtils.updateNode(setModifier, composer, boxMaterialized)
            // The text takes the label style from LocalTypography. The cast to TypographySet
            // throws ClassCastException if that local supplies another type.
            TextComposables.text(
                "",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.consume(ThemeLocals.LocalTypography) as TypographySet).label,
                composer,
                6,
                0,
                65534
            )
            // The first end closes the Box and the second closes the Column. Dropping or swapping
            // one leaves the node tree unbalanced.
            composer.end(true)
            composer.end(true)
        }
    }

val elevatedCardBody: (ColumnContentScope, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Builds Box > Row > Column. The outer Box holds GlowComponents.GlowBox and then a Row
            // made of an image, a gap, a weighted text column and a trailing icon.
            val modifier = ModifierCompanion
            // Box node
            val boxPolicy = CanvasUtils.boxMeasurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val constructor = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeSetters.setMeasurePolicy
            ComposerUtils.updateNode(setPolicy, composer, boxPolicy)
            val setLocals = NodeSetters.setLocalMap
            ComposerUtils.updateNode(setLocals, composer, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A2_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            ComposerUtils.updateNode(setModifier, composer, materialized)
            GlowComponents.GlowBox(androidx.compose.foundation.layout.c_2.c, composer, 6)
            // Row node
            val verticalAlignment = Alignments.centerVertically
            val medium = AppDimens.medium
            val small = AppDimens.small
            // The Row's modifier is built from the medium and small dimensions. Its children are
            // centered vertically and laid out from the start.
            val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, medium, small)
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, verticalAlignment, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentLocalMap()
            val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposerUtils.updateNode(setPolicy, composer, rowPolicy)
            ComposerUtils.updateNode(setLocals, composer, rowLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                A2_2.q(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            ComposerUtils.updateNode(setModifier, composer, rowMaterialized)
            val rowScope = RowScopeImpl
            // This image is the Row's first child. It is loaded by resource id and given
            // GlowComponents.glowSize, and the Gap of small after it separates it from the text
            // column.
            ImageBox(
                PainterResources.load(2131231158, composer, 6),
                null,
                androidx.compose.foundation.layout.c_2.i(modifier, GlowComponents.glowSize),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
            Gap(small, composer, 6)
            // Column node
            val columnModifier = rowScope.weight(modifier, 1.0f, true)
            val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentLocalMap()
            val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposerUtils.updateNode(setPolicy, composer, columnPolicy)
            ComposerUtils.updateNode(setLocals, composer, columnLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                A2_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ComposerUtils.updateNode(setModifier, composer, columnMaterialized)
            val text = StringResources.get(2131886679, composer)
            val typographyLocal = ThemeLocals.LocalTypography
            // Copies the title style with FontWeights.bold and passes zeros and nulls for the
            // other fields.
            val style = TextAppearance.copy(
                (composer.consume(typographyLocal) as TypographySet).title,
                0L,
                0L,
                FontWeights.bold,
                null,
                0L,
                null,
                null,
                0,
                0L,
                null,
                null,
                16777211
            )
            // Both texts take contentColor from LocalColors, and typographyLocal and colorsLocal
            // are reused for the second text. Each consume reads the value provided at this point
            // in the tree.
            val colorsLocal = ThemeLocals.LocalColors
            TextComposables.text(
                text,
                null,
                (composer.consume(colorsLocal) as AppColors).contentColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65530
            )
            Gap(AppDimens.extraSmall, composer, 6)
            // The details text uses the body style and the same color. Unlike the title, it gets
            // ModifierUtils.fraction(modifier, 0.8f) as its modifier.
            val details = StringResources.get(2131886678, composer)
            val bodyStyle = (composer.consume(typographyLocal) as TypographySet).body
            val color = (composer.consume(colorsLocal) as AppColors).contentColor
            TextComposables.text(
                details,
                ModifierUtils.fraction(modifier, 0.8f),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                bodyStyle,
                composer,
                48,
                0,
                65528
            )
            // Closes the text Column, so the icon below becomes the Row's last child after the
            // weighted column. The two end calls after it then close the Row and the Box, in that
            // order.
            composer.end(true)
            IconComposables.icon(
                PainterResources.load(2131231033, composer, 6),
                null,
                androidx.compose.foundation.layout.c_2.i(modifier, AppDimens.iconSize),
                0L,
                composer,
                440,
                8
            )
            composer.end(true)
            composer.end(true)
        }
    }

val gamesDashboardItem: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // SmallListItem receives DashboardScreen.GamesDashboard and the same modifier chain as
            // itemIndicator and itemLabel.
            SmallListItem(
                DashboardScreen.GamesDashboard,
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.l(
                        ModifierCompanion,
                        AppDimens.contentPadding,
                        0.0f,
                        2
                    ),
                    0.0f,
                    AppDimens.sectionSpacing,
                    0.0f,
                    0.0f,
                    13
                ),
                composer,
                0x36
            )
        }
    }

val textButtonContent: (RowContentScope, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) != 16 || !composer.isSkipping()) {
            // Icon, spacer and text are emitted in sequence in the row scope. The icon's modifier
            // uses a fixed 16f, while the spacer uses AppDimens.extraSmall.
            IconComposables.icon(
                PainterResources.load(2131231113, composer, 6),
                null,
                androidx.compose.foundation.layout.c_2.i(
                    ModifierCompanion,
                    16f
                ),
                0L,
                composer,
                440,
                8
            )
            Spacers.spacer(
                composer,
                androidx.compose.foundation.layout.c_2.m(ModifierCompanion, AppDimens.extraSmall)
            )
            // Passes null for the style, unlike the other texts in this file, which pass a style
            // taken from LocalTypography.
            TextComposables.text(
                StringResources.get(2131886600, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

val moreButton: (ColumnContentScope, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Unlike the other hand-built nodes, this Box passes the NodeSetters values directly
            // to updateNode. It holds a single child and is closed by one end(true).
            val modifier = ModifierCompanion
            // Box node filling the card
            val fill = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = CanvasUtils.boxMeasurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, fill)
            val constructor = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposerUtils.updateNode(NodeSetters.setMeasurePolicy, composer, boxPolicy)
            ComposerUtils.updateNode(NodeSetters.setLocalMap, composer, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A2_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerUtils.updateNode(NodeSetters.setModifier, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val painter = PainterResources.load(2131231089, composer, 6)
            val tint = (composer.consume(ThemeLocals.LocalColors) as AppColors).contentColor
            // The icon has the content description "More" and is tinted with the theme
            // contentColor. Its modifier combines boxScope.a with Alignments.center and c_2.i with
            // 40f.
            IconComposables.icon(
                painter,
                "More",
                androidx.compose.foundation.layout.c_2.i(boxScope.a(modifier, Alignments.center), 40f),
                tint, composer, 56, 0
            )
            composer.end(true)
        }
    }

val elevatedCardDetails: (ColumnContentScope, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        }
    }

val elevatedCardIcon: (ColumnContentScope, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        }
    }

val emptyItem: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Same footer call as footerItem, but with 0x180 and 3 as the trailing arguments.
            IgdbFooter(null, null, false, composer, 0x180, 3)
        }
    }

val footerItem: (androidx.compose.foundation.lazy.a_2, ComposeContext, Int) -> Unit =
    { _, composer, changed ->
        if ((changed and 0x51) == 0x10 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            IgdbFooter(null, null, false, composer, 0, 7)
        }
    }

// Takes no space when the height is unbounded, otherwise measures and places the child as is.
val placeholderLast: (LayoutScope, MeasurableNode, LayoutConstraints) -> LayoutResult =
    { scope, measurable, constraints ->
        val maxHeight = LayoutConstraints.maxHeight(constraints.value)
        val result =
            if (maxHeight == Int.MAX_VALUE) {
                // When the height is unbounded, the child is never measured and the result is a 0
                // by 0 layout that places nothing.
                scope.layout(0, 0, emptyMap(), PlaceholderHandler.emptyPlacement)
            } else {
                // In the bounded case the child is measured with the incoming constraints
                // unchanged. For example, with a max height of 300 the child may report up to 300,
                // and the layout then takes exactly the placeable's width and height.
                val placeable = measurable.measure(constraints.value)
                scope.layout(placeable.width, placeable.height, emptyMap(), PlaceChildAction(placeable, 7))
            }
        result
    }
