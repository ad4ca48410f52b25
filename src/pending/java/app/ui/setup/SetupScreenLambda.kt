/*
 * Runs one of many behaviours from a single two-argument callable, chosen by kind, with first and
 * second as the captured values each behaviour casts to its own types. Kind values 0 through 28
 * each have a branch, and any other value goes to the else branch. Kinds 0, 8, 25 and 26 treat the
 * arguments as numbers or pointer data and update captured state. Every other kind treats p1 as
 * the Composer and p2 as an Int flag word, then either skips its group or emits UI nodes, text,
 * buttons, lists or animated content. Kinds 19, 23, 24, 27 and 28 hand off to the private draw
 * methods, which follow the same skip check and node-building steps.
 */
package app.ui.setup

import actions.ActionModifier
import actions.ActivityAction
import actions.ParameterPair
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.HorizontalAlignElement
import animation.NodeContent
import animation.Specs
import callbacks.CapturingLambda
import callbacks.ListContentLambda
import callbacks.PairLambda
import com.google.android.gms.internal.measurement.A2_2
import composable.ComposableLambda
import composable.ComposableLambdas
import content.ButtonLabels
import feed.FeedState
import font.FontWeights
import geometry.OffsetBox
import glance.BitmapImage
import glance.GlanceLocals
import glance.GlanceModifierRoot
import glancelayout.BoxAlignment
import gradients.GradientStyle
import graphics.BasicShapes
import graphics.ColorValues
import helpers.AlphaModifiers
import helpers.BitmapCorners
import helpers.GlanceBoxes
import helpers.GlanceColumns
import helpers.GlanceRows
import helpers.GlanceSizes
import helpers.IntPairs
import helpers.LazyLists
import helpers.Shadows
import helpers.StringResources
import helpers.Units
import icons.GradientIcons
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.ColumnWeights
import layout.Insets
import layout.InsetsSource
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import material.BarDefaults
import material.ButtonStyles
import app.util.Buttons
import material.ColorPalette
import material.ContentLambda
import material.ContentScope
import material.IndicatorColors
import material.IndicatorOffsetLambda
import material.ShapeLookup
import material.Texts
import material.Themes
import material.Typography
import navigation.ScreenDestination
import navstack.BackStackEntry
import news.NewsColors
import news.NewsHeaders
import news.NewsLayoutLambda
import news.NewsPlaceholders
import news.NewsTheme
import news.NewsWidget
import node.NodeSetters
import onboarding.BannerContent
import onboarding.CombinedAction
import onboarding.SlideDirection
import picker.PickerState
import pickermodel.PickerActions
import pickerui.PickerContent
import pointer.PointerChange
import popup.PopupMeasurePolicy
import popup.PopupSemantics
import popup.PopupWindowLayout
import popup.PositionLambda
import promo.PromoState
import refs.CallbackReference
import routing.Router
import runtime.Composer
import runtime.ComposerSentinel
import runtime.ContentState
import runtime.StateHolder
import runtime.Updater
import runtime.ValueState
import saveable.StateRegistry
import scroll.DragDelta
import scroll.DragNode
import scroll.ScrollLogic
import semantics.Semantics
import semanticsprops.EmptySemantics
import settings.SettingsState
import settings.ThemeChoice
import settingsui.SettingsListLambda
import sliders.DragRangeHolder
import style.TextAlignment
import text.StyleSpec
import theme.Colors
import theme.Shapes
import theme.Spacing
import theme.ThemeLocals
import theme.TypographyDefaults
import transfer.TransferState
import transitions.EnterSpec
import transitions.ExitSpec
import transitions.Slide
import transitions.TransitionData
import transitions.Transitions
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import ui.UiModifier
import units.IntOffsetBox
import units.SizeValue
import velocity.VelocityRecorder
import widgets.ActionButtons
import widgets.Dialogs
import widgets.GlanceCorners
import widgets.GlanceImages
import widgets.HeaderImage
import widgets.Parameters
import widgets.RadioRows
import widgets.StateProviders
import widgets.StepRows
import widgets.Strings
import widgets.ThemeAccess
import widgets.Velocity
import java.util.Date

/**
 * Two-argument lambda whose behaviour is chosen by [kind]; [first] and [second] hold the captured values.
 */
class SetupScreenLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Builds the kind 26 variant, with scrollLogic stored as first and offset as second; the
     * parameter order is swapped relative to the primary constructor, and kind 26 casts first to
     * ScrollLogic and second to Ref.FloatRef, so the two must stay in these slots.
     */
    constructor(offset: Ref.FloatRef, scrollLogic: ScrollLogic) : this(scrollLogic, 26, offset)

    /**
     * Always returns Unit, whatever the branch. Composable branches rely on the caller passing a
     * Composer and an Int-compatible Number; any other argument types fail on the cast with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Shared singletons and the composer's empty-slot marker, read once per call and used by
        // several branches; empty is compared by identity to tell a never-remembered slot from a
        // stored value.
        val rowScope = RowScopeImpl.INSTANCE
        val glanceModifier = GlanceModifierRoot.INSTANCE
        val empty = ComposerSentinel.empty
        val modifier = ModifierRoot.INSTANCE
        // Each branch casts first and second to the types it expects, so a SetupScreenLambda must
        // be built with the kind that matches the objects it captures.
        when (kind) {
            0 -> {
                // Kind 0: p1 and p2 become the new start and end of the captured range. Start is
                // also copied into the FloatRef, so the caller can read the latest start without
                // going through the range.
                val start = (p1 as Number).toFloat()
                val end = (p2 as Number).toFloat()
                val range = (first as DragRangeState).range
                range.start.setFloat(start)
                range.end.setFloat(end)
                (second as Ref.FloatRef).element = start
            }
            // Kind 1 applies the skip check with mask 11. For flags 2, 2 and 11 is 2, so the group
            // is skipped while the composer is skipping. For flags 6 the masked result is also 2.
            // For flags 3 it is 3, so the content always runs.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scope comes from the ScopeHolder in second and is passed to the
                    // three-argument content in first, together with the composer and a zero flag
                    // word.
                    val scope = (second as ScopeHolder).scope
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
                }
            }
            2 -> {
                val composer = p1 as Composer
                // Kind 2 uses mask 3, so only the two lowest bits decide skipping. Flags 2 skip
                // while the composer is skipping. Flags 6 also give 2 and skip. Flags 3 give 3 and
                // always compose.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row's modifier applies ButtonStyles minimum width and height to the root
                    // modifier, then the Insets captured in first.
                    val rowModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.a(modifier, ButtonStyles.minWidth, ButtonStyles.minHeight),
                        first as Insets,
                    )
                    // Children are centred both horizontally and vertically within the row.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.centered, Alignments.centerVertically, composer, 54)
                    // The key hash and local map are read before the node is started, so they
                    // describe the calling group, not the new node.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.factory
                    // Starts a reusable node. It must be matched by composer.end(true) after the
                    // children, or the slot table is left with an open group.
                    composer.startReusableNode()
                    // A new node is created through the factory only on first insertion; on
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, local map and modifier are written to the node through
                    // Updater on every composition.
                    Updater.set(NodeSetters.setMeasurePolicy, composer, rowPolicy)
                    Updater.set(NodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key-hash step runs only when inserting or when the remembered value
                    // differs from keyHash, so an unchanged hash does no extra work on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized)
                    (second as ComposableLambda).invoke(rowScope, composer, 6)
                    // Closes the node opened by startReusableNode.
                    composer.end(true)
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 3 makes the bodyText style of the captured Typography the current text
                    // style around the content in second.
                    Texts.provideTextStyle((first as Typography).bodyText, second as ComposableLambda, composer, 0)
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 4 builds a bar: the composed modifier captures the InsetsSource from
                    // first through CapturingLambda kind 19, then a height bound from
                    // BarDefaults.height is applied, then semantics with EmptySemantics.
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val insets = first as InsetsSource
                    val barModifier = Semantics.semantics(
                        androidx.compose.foundation.layout.c_2.b(
                            ModifierMaterializer.composed(fillWidth, CapturingLambda(insets, 19)),
                            0.0f,
                            BarDefaults.height,
                            1,
                        ),
                        false,
                        EmptySemantics.INSTANCE,
                    )
                    // Bar items are spaced by BarDefaults.itemSpacing and centred vertically; the
                    // node-building steps below match those of kind 2.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(
                        Arrangements.spacedBy(BarDefaults.itemSpacing),
                        Alignments.centerVertically,
                        composer,
                        54,
                    )
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, barModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, rowPolicy)
                    Updater.set(NodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized)
                    (second as ComposableLambda).invoke(rowScope, composer, 6)
                    composer.end(true)
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 5 draws the indicator box.
                    val indicatorModifier = androidx.compose.ui.layout.a_2.c(modifier, "indicator")
                    val offsetState = first as StateHolder
                    // The layer block is rebuilt only when offsetState has changed or the slot is
                    // still empty. Otherwise the remembered IndicatorOffsetLambda is reused, so
                    // the modifier chain keeps the same function instance between recompositions.
                    val changed = composer.changed(offsetState)
                    var layerBlock = composer.rememberedValue()
                    if (changed || layerBlock === empty) {
                        layerBlock = IndicatorOffsetLambda(offsetState, 0)
                        composer.updateRememberedValue(layerBlock)
                    }
                    // The remembered block is passed through the graphics modifier on the
                    // indicator modifier.
                    val layered = androidx.compose.ui.graphics.a_2.a(indicatorModifier, layerBlock as (Any?) -> Unit)
                    // The box has no children; its only visible content is the background in
                    // indicatorColor with the shape looked up by ShapeLookup.resolve.
                    val indicatorColor = (second as IndicatorColors).indicatorColor
                    Boxes.emptyBox(
                        androidx.compose.foundation.a_2.b(layered, indicatorColor, ShapeLookup.resolve(5, composer)),
                        composer,
                        0,
                    )
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 6 passes the ContentScope in second to the three-argument content in
                    // first.
                    val scope = second as ContentScope
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 7 has the same shape as kind 6, but the first argument to the content
                    // is the ArrayList captured in second.
                    val list = second as ArrayList<*>
                    (first as Function3<Any?, Any?, Any?, Any?>).invoke(list, composer, 0)
                }
            }
            8 -> {
                // Kind 8 repeats kind 0 for a DragRangeHolder: it writes start and end into the
                // range and keeps start in the FloatRef.
                val start = (p1 as Number).toFloat()
                val end = (p2 as Number).toFloat()
                // Start is set before end, so anything that reads the range in between sees the
                // new start with the old end.
                val range = (first as DragRangeHolder).range
                range.start.setFloat(start)
                range.end.setFloat(end)
                (second as Ref.FloatRef).element = start
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 9 builds a centred column with Spacing.large padding, holding the
                    // header image, title, message, code chip and primary button.
                    val centerHorizontally = Alignments.centerHorizontally
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, Spacing.large)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                    Updater.set(NodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized)
                    // Together with the weight 2 spacer further down, this splits free vertical
                    // space 1 to 2 above and below the content. For example, 300 units of spare
                    // height gives 100 above and 200 below.
                    Spacers.spacer(composer, ColumnWeights.weight(modifier, 1.0f))
                    HeaderImage.draw(0, composer)
                    val small = Spacing.small
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, small))
                    // The title text uses headlineText copied with a bold weight; the other style
                    // fields keep their defaults according to the trailing mask argument.
                    val title = StringResources.string(2131886677, composer)
                    val typographyLocal = ThemeLocals.typography
                    Texts.text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        StyleSpec.copyOf(
                            (composer.consume(typographyLocal) as Typography).headlineText, 0L, 0L, FontWeights.bold,
                            null, 0L, null, null, 0, 0L, null, null, 16777211,
                        ),
                        composer, 0, 0, 65534,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, Spacing.tiny))
                    // The message colour is the theme content colour with its first copy argument
                    // set to 0.8; the other components pass 0 with mask 14.
                    val message = StringResources.string(2131886603, composer)
                    val colorsLocal = ThemeLocals.colors
                    Texts.text(
                        message, null,
                        ColorValues.copy((composer.consume(colorsLocal) as Colors).content, 0.8f, 0.0f, 0.0f, 0.0f, 14),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as Typography).bodyText, composer, 0, 0, 65530,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, Spacing.medium))
                    // The code style copies labelText and overrides two sizes with Units.sp(20)
                    // and Units.sp(1).
                    val codeStyle = StyleSpec.copyOf(
                        (composer.consume(typographyLocal) as Typography).labelText, 0L, Units.sp(20), null, null,
                        Units.sp(1), null, null, 0, 0L, null, null, 16777085,
                    )
                    val codeColor = (composer.consume(colorsLocal) as Colors).accentContent
                    // The code chip gets the accent background clipped to the card shape, then
                    // padding of Spacing.small and Spacing.compact.
                    val codeModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            (composer.consume(colorsLocal) as Colors).accentBackground,
                            Shapes.cardShape,
                        ),
                        small,
                        Spacing.compact,
                    )
                    // The String in first is shown as the code and is also captured by the click
                    // handler below, so both always use the same value.
                    val code = first as String
                    Texts.text(
                        code, codeModifier, codeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        codeStyle, composer, 0, 0, 65528,
                    )
                    Spacers.spacer(composer, ColumnWeights.weight(modifier, 2.0f))
                    val buttonLabel = StringResources.string(2131886602, composer)
                    // The replace group wraps only the remembered click handler, and
                    // composer.end(false) closes it before the button is emitted.
                    composer.startReplaceGroup(-28914950)
                    val router = second as Router
                    // Both checks always run because or is not short-circuiting, so the composer
                    // records both router and code each time. Either change rebuilds the handler.
                    val changed = composer.changedInstance(router) or composer.changed(code)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // PairLambda kind 23 captures the router and the code.
                        onClick = PairLambda(router, 23, code)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composer.end(false)
                    // The button spans the full width through layout c_2.a, and its handler is the
                    // remembered one, so recomposing without changes keeps the same lambda
                    // instance.
                    ActionButtons.primary(buttonLabel, clickAction, androidx.compose.foundation.layout.c_2.a, composer, 384, 0)
                    // Closes the column node opened above.
                    composer.end(true)
                }
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 10 shows a message dialog with first as one string and second as the
                    // other, passing an empty argument array.
                    val formatArgs = arrayOf<Any?>()
                    Dialogs.message(first as String, second as String, composer, formatArgs)
                }
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 11 remembers its close handler keyed only on the Array in first. The
                    // ValueState in second is read only when the handler is rebuilt, so a new
                    // state instance with the same array keeps the old handler.
                    val items = first as Array<*>
                    val changed = composer.changedInstance(items)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        val state = second as ValueState
                        onClick = PairLambda(state, 25, items)
                        composer.updateRememberedValue(onClick)
                    }
                    // Only the handler and the trailing flag are given; every other button
                    // parameter is null or 0.
                    CloseButtons.button(onClick as () -> Unit, null, null, null, null, 0L, 0L, null, composer, 6)
                }
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 12 builds a card column: background colour clipped to the card shape,
                    // then Spacing.large padding, with children centred horizontally.
                    val centerHorizontally = Alignments.centerHorizontally
                    val colorsLocal = ThemeLocals.colors
                    val padded = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            (composer.consume(colorsLocal) as Colors).background,
                            Shapes.cardShape,
                        ),
                        Spacing.large,
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                    Updater.set(NodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized)
                    // The icon is drawn first, with GradientStyle.RED_BLUE.
                    GradientIcons.icon(2131231081, GradientStyle.RED_BLUE, false, composer, 54, 4)
                    val title = StringResources.string(2131886162, composer)
                    val typographyLocal = ThemeLocals.typography
                    val titleStyle = (composer.consume(typographyLocal) as Typography).titleText
                    Texts.text(
                        title, null, (composer.consume(colorsLocal) as Colors).content, 0L, null, null, null, 0L, null,
                        TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65018,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, Spacing.small))
                    // The body comes from Strings.formatted and is drawn in captionText with the
                    // content colour, its first copy argument set to 0.6, and TextAlignment(3),
                    // like the title.
                    val body = Strings.formatted(2131886161, composer, 6)
                    val bodyStyle = (composer.consume(typographyLocal) as Typography).captionText
                    Texts.text(
                        body, null,
                        ColorValues.copy((composer.consume(colorsLocal) as Colors).content, 0.6f, 0.0f, 0.0f, 0.0f, 14),
                        0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 0, 0, 65018,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, Spacing.extraLarge))
                    val primaryLabel = StringResources.string(2131886336, composer)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // The primary button runs the CallbackReference in first, and the secondary
                    // button runs the one in second; both fill the width.
                    ActionButtons.primary(primaryLabel, first as CallbackReference, fillWidth, composer, 384, 0)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, Spacing.compact))
                    ActionButtons.secondary(
                        StringResources.string(2131886338, composer), 0L, second as CallbackReference, fillWidth,
                        composer, 3072, 2,
                    )
                    composer.end(true)
                }
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val promo = first as PromoState
                    // The banner is shown only when the promo is both available and not closed. If
                    // either flag fails, the exit transition runs.
                    val visible = !promo.closed && promo.available
                    val enterDirection = SlideDirection.ENTER
                    // Enter and exit both use Specs.spring with 400.0f and a threshold packed from
                    // (1, 1). They differ only in slide direction and in SlideOffsetLambda kind, 9
                    // versus 10.
                    val enterThreshold = IntPairs.pack(1, 1)
                    val enterSpring = Specs.spring(400.0f, IntOffsetBox(enterThreshold), 1)
                    val enterOffset = SlideOffsetLambda(9, enterDirection)
                    val enterSlide = Slide(enterOffset, enterSpring)
                    val enterData = TransitionData(null, enterSlide, null, null, false, null, 61)
                    val enter = EnterSpec(enterData)
                    val exitDirection = SlideDirection.EXIT
                    val exitThreshold = IntPairs.pack(1, 1)
                    val exitSpring = Specs.spring(400.0f, IntOffsetBox(exitThreshold), 1)
                    val exitOffset = SlideOffsetLambda(10, exitDirection)
                    val exitSlide = Slide(exitOffset, exitSpring)
                    val exitData = TransitionData(null, exitSlide, null, null, false, null, 61)
                    val exit = ExitSpec(exitData)
                    val onAction = second as CallbackReference
                    // The banner body is a remembered lambda keyed by a fixed integer, capturing
                    // the promo and the action callback through BannerContent kind 1.
                    androidx.compose.animation.a_2.c(
                        visible, null, enter, exit, null,
                        ComposableLambdas.rememberLambda(composer, 411939664, BannerContent(promo, onAction, 1)),
                        composer, 200064, 18,
                    )
                }
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 14 builds a lazy list whose items come from ListContentLambda kind 23,
                    // capturing the feed and the router. All other list parameters are left at
                    // their defaults.
                    val router = second as Router
                    val feed = first as FeedState
                    LazyLists.list(
                        null, null, null, false, null, null, null, false, ListContentLambda(feed, 23, router),
                        composer, 0, 255,
                    )
                }
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 15 lays out popup content with popup semantics on the root modifier.
                    val popupModifier = Semantics.semantics(modifier, false, PopupSemantics.popup)
                    val popupLayout = first as PopupWindowLayout
                    // The positioning callback is remembered per popupLayout instance, so a new
                    // layout object replaces it and an unchanged one reuses it.
                    val changed = composer.changedInstance(popupLayout)
                    var onPositioned = composer.rememberedValue()
                    if (changed || onPositioned === empty) {
                        onPositioned = PositionLambda(popupLayout, 1)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // Stays invisible until the popup position can be calculated.
                    val positioned = AlphaModifiers.alpha(
                        androidx.compose.ui.layout.a_2.f(popupModifier, onPositioned as (Any?) -> Unit),
                        if (popupLayout.canCalculatePosition) 1.0f else 0.0f,
                    )
                    val contentState = second as ContentState
                    // The popup body is a lambda instance keyed by a fixed integer that wraps the
                    // ContentState through ContentLambda kind 4.
                    val popupContent = ComposableLambdas.lambdaInstance(606497925, ContentLambda(contentState, 4), composer)
                    val popupPolicy = PopupMeasurePolicy.INSTANCE
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, positioned)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, popupPolicy)
                    Updater.set(NodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized)
                    // Runs the popup content inside the node and closes it with end(true); there
                    // is no separate composer.end call here.
                    NodeContent.invokeAndEnd(6, popupContent, composer, true)
                }
            }
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, Spacing.large)
                    // Kind 16 builds a start-aligned column with Spacing.large padding, holding a
                    // sequence of step rows.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                    Updater.set(NodeSetters.setLocalMap, composer, localMap)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(NodeSetters.setModifier, composer, materialized)
                    // The step texts are fixed inline strings, not resources, each with its own
                    // drawable resource id.
                    StepRows.step(
                        "Nepoda\u0159ilo se V\u00e1m p\u0159ipojit k Nintendo Switch konzoli pomoc\u00ed QR k\u00f3du? Nevad\u00ed. N\u00e1sleduj\u00edc\u00ed kroky V\u00e1m porad\u00ed jak to ud\u011blat manu\u00e1ln\u011b.",
                        null, 2131231072, false, null, composer, 390, 26,
                    )
                    val section = Spacing.section
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, section))
                    val headingStyle = (composer.consume(ThemeLocals.typography) as Typography).sectionText
                    val small = Spacing.small
                    // The heading's top padding is Spacing.small, given through a padding call
                    // whose mask 13 leaves the other sides at zero.
                    Texts.text(
                        "Postup", androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, small, 0.0f, 0.0f, 13), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 54, 0,
                        65532,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, small))
                    StepRows.step(
                        "Na obrazovce \"Sent to Smart Device\" stiskn\u011bte \"+\" pro zobrazen\u00ed hesla k Wi-Fi s\u00ed\u0165i.",
                        null, 2131231079, false, null, composer, 3462, 18,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, small))
                    StepRows.step(
                        "N\u00ed\u017ee stiskn\u011bte \"Otev\u0159\u00edt Wi-Fi Nastaven\u00ed\" najd\u011bte s\u00ed\u0165 za\u010d\u00edn\u00e1j\u00edc\u00ed \"switch_\" a pomoc\u00ed hesla, kter\u00e9 jste na\u0161li v konzoli, se p\u0159ipojte.",
                        null, 2131231080, false, null, composer, 390, 26,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, small))
                    StepRows.step(
                        "Po n\u00e1vratu zp\u011bt a \u00fasp\u011b\u0161n\u00e9m p\u0159ipojen\u00ed k Wi-FI za\u010dn\u011b p\u0159esun soubor\u016f z Nintendo Switch konzole.",
                        null, 2131231078, false, null, composer, 390, 26,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, section))
                    // The action is shown only while the transfer is not connected; connecting
                    // hides it through the animated visibility call.
                    val showAction = !(first as TransferState).connected
                    val onOpen = second as CallbackReference
                    // The animated content wraps the open callback through CapturingLambda kind 5
                    // and uses default enter and exit transitions.
                    androidx.compose.animation.a_2.d(
                        showAction, null, null, null, null,
                        ComposableLambdas.rememberLambda(composer, 1230800749, CapturingLambda(onOpen, 5)),
                        composer, 1572870, 30,
                    )
                    // Closes the column node; the steps, spacers and animated action are all its
                    // children.
                    composer.end(true)
                }
            }
            17 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val widget = first as NewsWidget
                    // The aspect check sits in its own replace group, so reading the size local
                    // there is grouped separately from the layout branches below.
                    composer.startReplaceGroup(-1937397314)
                    val sizeLocal = GlanceLocals.size
                    val packedSize = (composer.consume(sizeLocal) as SizeValue).packedValue
                    // A layout counts as wide when width divided by height exceeds 1.5. For
                    // example, 300 by 150 gives 2 and is wide, while 200 by 200 gives 1 and is
                    // not.
                    val wide = SizeValue.width(packedSize) / SizeValue.height(packedSize) > 1.5
                    composer.end(false)
                    val date = second as Date
                    if (wide) {
                        composer.startReplaceGroup(-1972297407)
                        // Wide layouts use a row, with item size taken from height: a height of
                        // 150 gives (150 - 32) times 0.75, which is 88.5.
                        val itemSize = (SizeValue.height((composer.consume(sizeLocal) as SizeValue).packedValue) - 32) * 0.75f
                        GlanceRows.row(
                            GlanceSizes.fillMaxSize(glanceModifier), 0, 0,
                            ComposableLambdas.rememberLambda(composer, 1279453323, NewsLayoutLambda(itemSize, 0, widget, date)),
                            composer, 3072,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1972296775)
                        // Other layouts use a column, with item size taken from width: a width of
                        // 200 gives (200 - 32) times 1.3333334, about 224.
                        val itemSize = (SizeValue.width((composer.consume(sizeLocal) as SizeValue).packedValue) - 32) * 1.3333334f
                        GlanceColumns.column(
                            GlanceSizes.fillMaxSize(glanceModifier), 1, 0,
                            ComposableLambdas.rememberLambda(composer, -1929453722, NewsLayoutLambda(itemSize, 1, widget, date)),
                            composer, 3072, 4,
                        )
                        composer.end(false)
                    }
                    // The box is emitted after the row or column and fills the whole widget. Its
                    // ActivityAction carries the parameter pair NewsWidget.destinationKey to
                    // "News", so a click on the widget starts the activity with that destination.
                    val root = GlanceSizes.fillMaxSize(glanceModifier)
                    val parameters = Parameters.of(ParameterPair(NewsWidget.destinationKey, "News"))
                    val action = ActivityAction(parameters)
                    GlanceBoxes.box(root.then(ActionModifier(action)), null, NewsHeaders.content, composer, 384, 2)
                }
            }
            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 18 loads the image at the path in second, rounds its corners and shows
                    // it; if that fails, it shows a placeholder.
                    val path = second as String
                    composer.startReplaceGroup(2019010087)
                    // The 12 is used twice: scaled by screen density for the bitmap corners, and
                    // unscaled for the placeholder's cornerRadius. At density 2.0 the bitmap
                    // radius is 24 pixels.
                    val cornerRadius = 12f
                    // Any exception in reading the context, decoding the file or rounding the
                    // bitmap is held in the Result instead of escaping composition.
                    val result = runCatching {
                        val radiusPx = (composer.consume(GlanceLocals.context) as Context).resources.displayMetrics.density * cornerRadius
                        val decoded: Bitmap = BitmapFactory.decodeFile(path)
                        BitmapCorners.round(decoded, radiusPx)
                    }
                    var shown: Unit? = null
                    // A failed Result gives null here, which leaves shown null and selects the
                    // placeholder.
                    val bitmap = result.getOrNull() as Bitmap?
                    composer.end(false)
                    // The image call sits in its own replace group, so the with-image and
                    // without-image cases keep separate slot groups.
                    composer.startReplaceGroup(-1933704256)
                    if (bitmap != null) {
                        GlanceImages.image(BitmapImage(bitmap), GlanceSizes.fillMaxSize(glanceModifier), 1, null, composer, 56, 16)
                        shown = Unit
                    }
                    composer.end(false)
                    // The placeholder box fills the widget, uses the placeholder colour from
                    // NewsTheme, and centres NewsPlaceholders.content.
                    if (shown == null) {
                        val alignment = BoxAlignment.CENTER
                        GlanceBoxes.box(
                            GlanceCorners.cornerRadius(
                                StepRows.background(
                                    GlanceSizes.fillMaxSize(glanceModifier),
                                    (composer.consume(NewsTheme.colors) as NewsColors).placeholder,
                                ),
                                cornerRadius,
                            ),
                            alignment, NewsPlaceholders.content, composer, 384, 0,
                        )
                    }
                }
            }
            // Kind 19 hands off to drawSwitchSetupSection with the flags converted to Int.
            19 -> drawSwitchSetupSection(p1 as Composer, (p2 as Number).toInt())
            20 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 20 applies the ColorPalette in first and the default typography around
                    // the content in second.
                    val typography = TypographyDefaults.typography
                    val content = second as ComposableLambda
                    Themes.theme(first as ColorPalette, null, typography, content, composer, 384)
                }
            }
            21 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 21 builds a lazy list through SettingsListLambda kind 13 with the
                    // SettingsState and change callback.
                    val settings = first as SettingsState
                    val onChange = second as (Any?) -> Any?
                    LazyLists.list(
                        null, null, null, false, null, null, null, false, SettingsListLambda(settings, 13, onChange),
                        composer, 0, 255,
                    )
                }
            }
            22 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 22 draws two radio options with values 0 and 1. Each is selected only
                    // when selectedIndex equals its value, so any other index leaves both
                    // unselected. Both options share the callback in second.
                    val firstLabel = StringResources.string(2131886681, composer)
                    val choice = first as ThemeChoice
                    RadioRows.option(firstLabel, 0, choice.selectedIndex == 0, second as (Any?) -> Any?, composer, 48)
                    RadioRows.option(
                        StringResources.string(2131886680, composer), 1, choice.selectedIndex == 1,
                        second as (Any?) -> Any?, composer, 48,
                    )
                }
            }
            // Kinds 23 and 24 hand off to column builders that take the UiModifier in first and
            // the content in second.
            23 -> drawBoundedContent(p1 as Composer, (p2 as Number).toInt())
            24 -> drawAlignedColumn(p1 as Composer, (p2 as Number).toInt())
            25 -> {
                // Kind 25 adds the pointer change to the VelocityRecorder in first, then offers
                // the packed offset as a DragDelta to the drag node's channel.
                val change = p1 as PointerChange
                val offset = (p2 as OffsetBox).packed
                Velocity.addPointerChange(first as VelocityRecorder, change)
                val channel = (second as DragNode).channel
                // When the channel is null nothing is sent. trySend does not suspend, and its
                // result is ignored, so a delta that the channel does not accept is dropped.
                channel?.trySend(DragDelta(offset))
            }
            26 -> {
                // Kind 26 passes only the difference from the last value to dispatch, then stores
                // the previous value plus whatever dispatch returns. For example, with previous 10
                // and value 25, dispatch gets 15; if it returns 5, the ref becomes 15.
                val value = (p1 as Number).toFloat()
                val ref = second as Ref.FloatRef
                val previous = ref.element
                ref.element = (first as ScrollLogic).dispatch(value - previous) + previous
            }
            // Kinds 27 and 28 hand off to the animated picker content and to the destination
            // content.
            27 -> drawAnimatedContent(p1 as Composer, (p2 as Number).toInt())
            28 -> drawInnerContent(p1 as Composer, (p2 as Number).toInt())
            else -> {
                // Any kind outside 0 through 28, including negative values, reaches this branch
                // and provides the StateRegistry in first to the content in second.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = second as ComposableLambda
                    StateProviders.provide(first as StateRegistry, content, composer, 0)
                }
            }
        }
        // Every branch, including the state-updating ones, returns Unit.
        return Unit
    }

    /**
     * Draws a card column containing a header row and a body column, so three reusable nodes are
     * opened and each is closed by its own end(true), innermost first. The button handler combines
     * the two callbacks captured in first and second.
     */
    private fun drawSwitchSetupSection(composer: Composer, flags: Int) {
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = ModifierRoot.INSTANCE
            // The card is the theme surface colour clipped to the card shape, and that shape is
            // reused for the button below.
            val surface = ThemeAccess.colors(composer).surface
            val cardShape = Shapes.cardShape
            val cardModifier = androidx.compose.foundation.a_2.b(modifier, surface, cardShape)
            val top = Arrangements.top
            val start = Alignments.start
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, cardModifier)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updater.set(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Updater.set(setLocalMap, composer, localMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A2_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Updater.set(setModifier, composer, materialized)

            // Header row
            val centerVertically = Alignments.centerVertically
            // The header row has a shadow in panelShape, then the primary colour clipped to the
            // same shape.
            val panelShape = Shapes.panelShape
            val headerModifier = androidx.compose.foundation.a_2.b(
                Shadows.shadow(modifier, 1, panelShape, false, 28),
                ThemeAccess.colors(composer).primary,
                panelShape,
            )
            // The row node reuses the factory and setters fetched for the card, and takes its own
            // key hash and local map before it starts.
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap()
            val rowMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setMeasurePolicy, composer, rowPolicy)
            Updater.set(setLocalMap, composer, rowLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                A2_2.q(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updater.set(setModifier, composer, rowMaterialized)
            val rowScope = RowScopeImpl.INSTANCE
            val title = StringResources.string(2131886291, composer)
            val titleStyle = StyleSpec.copyOf(
                ThemeAccess.typography(composer).subtitleText, 0L, 0L, FontWeights.semiBold, null, 0L, null, null, 0,
                0L, null, null, 16777211,
            )
            val titleColor = ThemeAccess.colors(composer).onPrimary
            // The weight with fill true lets the title take all remaining row width; its padding
            // is Spacing.large on three sides and Spacing.small on the last.
            val weighted = rowScope.weight(modifier, 1.0f, true)
            val large = Spacing.large
            Texts.text(
                title, androidx.compose.foundation.layout.a_2.m(weighted, large, large, large, Spacing.small),
                titleColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65016,
            )
            // Closes the header row; the body column that follows is therefore a sibling of the
            // row inside the card, not a child of it.
            composer.end(true)

            // Body column
            val bodyModifier = androidx.compose.foundation.layout.a_2.l(modifier, large, 0.0f, 2)
            val bodyPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
            val bodyKeyHash = composer.compoundKeyHash
            val bodyLocalMap = composer.currentCompositionLocalMap()
            val bodyMaterialized = ModifierMaterializer.materialize(composer, bodyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setMeasurePolicy, composer, bodyPolicy)
            Updater.set(setLocalMap, composer, bodyLocalMap)
            if (composer.inserting || composer.rememberedValue() != bodyKeyHash) {
                A2_2.q(bodyKeyHash, composer, bodyKeyHash, setKeyHash)
            }
            Updater.set(setModifier, composer, bodyMaterialized)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, large))
            val message = StringResources.string(2131886290, composer)
            val messageColor = ThemeAccess.colors(composer).onSurface
            val messageStyle = ThemeAccess.typography(composer).bodyText
            Texts.text(
                message, androidx.compose.foundation.layout.c_2.a, messageColor, 0L, null, null, null, 0L, null,
                TextAlignment(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65016,
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, Spacing.medium))
            // The button colours are the theme secondary and onSecondary; the other two colour
            // slots are passed as 0.
            val buttonColors = ButtonStyles.buttonColors(
                ThemeAccess.colors(composer).secondary, ThemeAccess.colors(composer).onSecondary, 0L, 0L, composer, 12,
            )
            // The height bound 48 is applied to the button, then HorizontalAlignElement centres it
            // within the start-aligned column.
            val minHeight = androidx.compose.foundation.layout.c_2.b(modifier, 0.0f, 48, 1)
            val centerHorizontally = Alignments.centerHorizontally
            val buttonModifier = minHeight.then(HorizontalAlignElement(centerHorizontally))
            composer.startReplaceGroup(1957480035)
            val onConfirm = first as () -> Unit
            val confirmChanged = composer.changedInstance(onConfirm)
            val onDismiss = second as () -> Unit
            // The handler is rebuilt when either callback instance changes. Both changedInstance
            // calls always run because or does not short-circuit.
            val changed = confirmChanged or composer.changedInstance(onDismiss)
            var onClick = composer.rememberedValue()
            if (changed || onClick === ComposerSentinel.empty) {
                // CombinedAction kind 1 captures both callbacks, so one click can reach both of
                // them.
                onClick = CombinedAction(onConfirm, onDismiss, 1)
                composer.updateRememberedValue(onClick)
            }
            val clickAction = onClick as () -> Unit
            composer.end(false)
            // The button uses the card shape and the confirm label content; the remaining optional
            // parameters are null.
            Buttons.button(
                clickAction, buttonModifier, false, cardShape, buttonColors, null, null, null, null,
                ButtonLabels.confirm, composer, 805309440, 484,
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, large))
            // The first end(true) closes the body column, and the second closes the card; removing
            // either leaves a node group open.
            composer.end(true)
            composer.end(true)
        }
    }

    /**
     * Emits one column node whose modifier is the UiModifier in first and whose only content is
     * the ComposableLambda in second, called with a zero flag word.
     */
    private fun drawBoundedContent(composer: Composer, flags: Int) {
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            // The caller's modifier is used as-is; no padding or size is added here.
            val materialized = ModifierMaterializer.materialize(composer, first as UiModifier)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
            Updater.set(NodeSetters.setLocalMap, composer, localMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A2_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(NodeSetters.setModifier, composer, materialized)
            (second as ComposableLambda).invoke(composer, 0)
            // Closes the single column node opened above.
            composer.end(true)
        }
    }

    /**
     * Emits a background box with a column inside it. The box uses its own filled,
     * background-coloured modifier, and the column uses the caller's UiModifier from first.
     */
    private fun drawAlignedColumn(composer: Composer, flags: Int) {
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The background is the theme background colour in a plain rectangle, applied to
            // layout c_2.c.
            val boxModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c,
                (composer.consume(ThemeLocals.colors) as Colors).background,
                BasicShapes.rectangle,
            )
            // The box aligns its children to the top start, and the false argument is passed
            // through unchanged to Boxes.measurePolicy.
            val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, boxModifier)
            val factory = NodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updater.set(setMeasurePolicy, composer, boxPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Updater.set(setLocalMap, composer, localMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                A2_2.q(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Updater.set(setModifier, composer, materialized)
            // The column is started while the box node is still open, so it becomes the box's
            // child.
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap()
            // Only the inner column gets the caller's modifier; padding or size passed in first
            // affects the column, not the background box.
            val columnMaterialized = ModifierMaterializer.materialize(composer, first as UiModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(setMeasurePolicy, composer, columnPolicy)
            Updater.set(setLocalMap, composer, columnLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                A2_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updater.set(setModifier, composer, columnMaterialized)
            (second as (Any?, Any?) -> Any?).invoke(composer, 0)
            // Closes the column first and then the box, matching the order in which they were
            // opened.
            composer.end(true)
            composer.end(true)
        }
    }

    /**
     * Shows the picker content with fade in and fade out whenever a pending value exists that is
     * not the same instance as current. The check uses identity, so an equal but distinct object
     * still counts as pending.
     */
    private fun drawAnimatedContent(composer: Composer, flags: Int) {
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val picker = first as PickerState
            val pending = picker.pending
            // The content lambda is remembered under a fixed key and captures the picker and the
            // PickerActions from second through PickerContent kind 0.
            androidx.compose.animation.a_2.c(
                pending != null && pending !== picker.current, null, Transitions.fadeIn(null, 3),
                Transitions.fadeOut(null, 3), null,
                ComposableLambdas.rememberLambda(composer, -1597098195, PickerContent(picker, 0, second as PickerActions)),
                composer, 200064, 18,
            )
        }
    }

    /**
     * Uses mask 3 for the skip check, unlike the other private draw methods, which use 11.
     */
    private fun drawInnerContent(composer: Composer, flags: Int) {
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The destination in first provides the content, and it is called with the
            // BackStackEntry from second and a zero flag word.
            val content = (first as ScreenDestination).content
            content.invoke(second as BackStackEntry, composer, 0)
        }
    }
}
