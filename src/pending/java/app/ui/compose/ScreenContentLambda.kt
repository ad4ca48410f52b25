/*
 * Supplies several composable screen bodies behind one two-argument callback. invoke casts its
 * first argument to the TreeComposer and its second to a flags number, then switches on id: 0 a
 * sheet column with an optional drag handle, 1 a form, 2 details with error, list and loading
 * skeleton, 3 tabs, 4 settings, 5 a feed with an action button, 6 search, and any other id a
 * checkout list. The seven captured slots hold that body's state and callbacks, and each branch
 * casts them to its own types, so the constructor used must place each value where its branch
 * reads it. Every body follows one pattern: open a node with startReusableNode, create or reuse
 * it, write the measure policy, locals, key hash and modifier, emit children, then close it with
 * end(true). Conditional parts sit in groups closed with end(false), and remembered blocks are
 * rebuilt only when changed() reports a new input or the slot still holds the Slots.empty
 * sentinel.
 */
package app.ui.compose

import adapters.ValueAdapter
import androidx.compose.foundation.layout.HorizontalAlignElement
import blocks.GraphicsBlock
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback2
import checkout.CheckoutState
import colors.Colors
import com.google.android.gms.internal.measurement.A2_2
import common.ActionBlock
import common.SelectionHandler
import components.BottomSpacer
import components.ErrorScreen
import components.Feed
import components.LazyLists
import components.SearchField
import components.Sections
import components.SettingsRows
import components.Strings
import composition.MutableValue
import composition.NodeUpdates
import composition.SharedState
import composition.Slots
import composition.TreeComposer
import core.Task
import core.UnitResult
import coroutines.Scope
import app.util.Buttons
import design.Notices
import design.Placeholders
import design.Scrolling
import design.StringLookup
import design.Theme
import detailparts.DetailsBlock
import details.DetailsState
import effects.Shimmer
import feeds.FeedState
import feeds.SearchState
import focus.FocusHandle
import fonts.FontWeights
import form.FormState
import form.Status
import formparts.FieldHandler
import formparts.FieldsBlock
import formparts.FormBlocks
import formparts.StateBlock
import gestures.Axis
import handlers.Action
import handlers.Handler
import handlers.PairBlock
import handlers.TripleBlock
import icons.FeedBlocks
import input.InputHandler
import insetblocks.PaddingBlock
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layouts.Arrangements
import layouts.Boxes
import layouts.ColumnScope
import layouts.Columns
import app.ui.Insets
import layouts.InsetsLocals
import layouts.Padding
import layouts.RowScope
import layouts.Rows
import layouts.Spacers
import lists.ListState
import motion.AnimatedValue
import node.NodeOps
import placeholders.PlaceholderText
import screen.ScreenModel
import search.ResultHandler
import searchparts.ResultsBlock
import semantics.Semantics
import settings.SettingsState
import settingsparts.OptionBlock
import styles.ButtonStyles
import styles.Swatch
import textinput.FieldValue
import textlayout.Align
import textstyle.StyleSpec
import theme.AppPalette
import theme.Shapes
import theme.Spacing
import theme.ThemeLocals
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierFactory

// Composable content blocks; [id] selects which body invoke runs.
class ScreenContentLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?,
    val id: Int,
) : Lambda<Any>(2), Callback2 {

    /**
     * Builds the id 0 body, but the parameters do not reach the slots in the order they are
     * listed. content goes to capturedA and is invoked in the body to produce the Insets,
     * dragHandle goes to capturedB, and layerState goes to capturedC. sheetState, onDismiss, scope
     * and body then fill D through G. Branch 0 casts capturedB as the optional handle and
     * capturedC as the AnimatedValue, so swapping these throws at composition.
     */
    constructor(
        content: Callback2?,
        layerState: AnimatedValue?,
        dragHandle: Callback2?,
        sheetState: BottomSheetState?,
        onDismiss: Callback0?,
        scope: Scope?,
        body: ComposableBlock?,
    ) : this(content, dragHandle, layerState, sheetState, onDismiss, scope, body, 0)

    /**
     * Maps the arguments to slots as follows: model to A, first to B, second to C, firstTask to D,
     * onAction to E, onChange to F and secondTask to G. The caller's id is kept. Whichever branch
     * that id selects casts these slots to its own types, so a value of the wrong type fails with
     * ClassCastException during composition.
     */
    constructor(
        model: ScreenModel?,
        onAction: Callback0?,
        first: Any?,
        second: Any?,
        firstTask: Task?,
        onChange: Callback1?,
        secondTask: Task?,
        id: Int,
    ) : this(model, first, second, firstTask, onAction, onChange, secondTask, id)

    /**
     * p1 must be the TreeComposer and p2 a Number carrying flags, since every branch casts both
     * before doing anything else. The four locals above the switch are shared: modifier is used by
     * branches 5 and 6, state is the identity sentinel for remembered slots, base is the starting
     * modifier most children extend, and result is returned whatever branch ran.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifier = androidx.compose.foundation.layout.b_2.a
        // Compared with === against rememberedValue(). A slot still holding this object has never
        // been written, so the cached block must be created and stored.
        val state = Slots.empty
        val base = EmptyModifier.instance
        val result = UnitResult.value
        // Any id other than 0 to 6, including a negative one, falls through to the checkout body
        // in else.
        when (this.id) {
            0 -> {
                val composer = p1 as TreeComposer
                // The body is skipped only when the low two bits of p2 equal 2 and the composer
                // allows skipping. For example, p2 = 2 gives 2 and 3 = 2, which may skip, while p2
                // = 1 or 3 always recomposes. Every other branch masks with 0xb instead, so bit 3
                // must also be clear there.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // capturedA is called as a composable with flags 0 and must return Insets.
                    // Those insets are rebuilt into a PaddingBlock each composition, so the
                    // column's padding follows whatever the caller computes.
                    val insets = (this.capturedA as Callback2).invoke(composer, 0) as Insets
                    val insetsLocal = InsetsLocals.local
                    val padded = ModifierFactory.composed(fillWidth, PaddingBlock(insets, 19))
                    val layerState = this.capturedC as AnimatedValue
                    // The GraphicsBlock is cached in the slot table. It is rebuilt only when
                    // changedInstance reports a different layerState object or the slot still
                    // holds the sentinel; otherwise the earlier block is reused across
                    // recompositions.
                    val layerChanged = composer.changedInstance(layerState)
                    var layerBlock = composer.rememberedValue()
                    if (layerChanged || layerBlock === state) {
                        layerBlock = GraphicsBlock(layerState, 8)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val layered = androidx.compose.ui.graphics.a_2.a(padded, layerBlock as Callback1)
                    // The column uses top arrangement and start alignment. The policy, key hash,
                    // locals and materialized modifier are gathered first and written into the
                    // node right after it is created or reused.
                    val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, layered)
                    val factory = NodeOps.factory
                    // Opens the column node. It stays open through the drag handle and the
                    // caller's body, and is closed by the final end(true). On first composition
                    // the node is created from NodeOps.factory; afterwards the existing node is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    // Each NodeUpdates.set pairs a NodeOps setter with a value for the node just
                    // opened. The same four setters are applied, in the same order, to every
                    // layout node in this class.
                    NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    NodeUpdates.set(setLocalMap, composer, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    // A2_2.q runs only when inserting or when the remembered value differs from
                    // compoundKeyHash. An unchanged hash on recomposition therefore writes
                    // nothing.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.set(setModifier, composer, columnModifier)
                    val columnScope = ColumnScope.instance
                    // This group is opened even when capturedB is null and is closed by end(false)
                    // after the if. The slot layout keeps the same shape whether or not a handle
                    // is present.
                    composer.startReplaceGroup(-1636564008)
                    val dragHandle = this.capturedB as Callback2?
                    if (dragHandle != null) {
                        // Three string resources are resolved on every composition. They are
                        // inputs both to the semantics block and to the change check that decides
                        // whether that block is rebuilt.
                        val firstDescription = StringLookup.resolve(2131886391, composer)
                        val secondDescription = StringLookup.resolve(2131886392, composer)
                        val thirdDescription = StringLookup.resolve(2131886394, composer)
                        val centered = Alignments.centerHorizontally
                        val element = HorizontalAlignElement(centered)
                        val sheetState = this.capturedD as BottomSheetState
                        val onDismiss = this.capturedE as Callback0
                        val scope = this.capturedF as Scope
                        // Non-short-circuit so every changed() call is recorded.
                        val changed = composer.changed(sheetState) or composer.changed(secondDescription) or
                            composer.changed(onDismiss) or composer.changed(thirdDescription) or
                            composer.changedInstance(scope) or composer.changed(firstDescription)
                        var semanticsBlock = composer.rememberedValue()
                        if (changed || semanticsBlock === state) {
                            // SwitchedLambda with id 0 takes sheetState, the second description,
                            // the third, the first, then onDismiss and scope. Keep this argument
                            // order when editing, since it differs from the order the strings are
                            // resolved.
                            semanticsBlock = SwitchedLambda(
                                sheetState, secondDescription, thirdDescription, firstDescription, onDismiss, scope, 0
                            )
                            composer.updateRememberedValue(semanticsBlock)
                        }
                        // The cached block is attached to the centered HorizontalAlignElement
                        // through Semantics.apply with true. The result becomes the modifier of
                        // the handle's Box.
                        val handleModifier = Semantics.apply(element, true, semanticsBlock as Callback1)
                        val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                        val handleKeyHash = composer.compoundKeyHash
                        val handleLocals = composer.currentCompositionLocalMap()
                        val boxModifier = ModifierFactory.materialize(composer, handleModifier)
                        // This is the Box node for the handle, nested inside the column.
                        // dragHandle draws into it with flags 0, and end(true) closes it before
                        // the handle group ends.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdates.set(setMeasurePolicy, composer, boxPolicy)
                        NodeUpdates.set(setLocalMap, composer, handleLocals)
                        if (composer.inserting || composer.rememberedValue() != handleKeyHash) {
                            A2_2.q(handleKeyHash, composer, handleKeyHash, setKeyHash)
                        }
                        NodeUpdates.set(setModifier, composer, boxModifier)
                        dragHandle.invoke(composer, 0)
                        composer.end(true)
                    }
                    // Closes the handle group before the caller's body runs. The body, invoked
                    // with the shared ColumnScope and flags 6, is therefore emitted after the
                    // handle inside the same column.
                    composer.end(false)
                    (this.capturedG as ComposableBlock).invoke(columnScope, composer, 6)
                    // Closes the column node opened at the start of this branch.
                    composer.end(true)
                }
            }
            // Form body. capturedA is the FormState and B is the Action for the error screen. C is
            // the Handler for details, D the InputHandler and E the FieldHandler for the fields. F
            // and G are the secondary and primary button Actions.
            1 -> {
                val composer = p1 as TreeComposer
                // With the 0xb mask, p2 = 2 or 6 may skip (6 and 0xb = 2). p2 = 10 (10 and 0xb =
                // 10) or 3 never skips.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val form = this.capturedA as FormState
                    // Status.General replaces the whole form with the error screen. Every other
                    // status, InvalidCountry included, draws the form.
                    if (form.status == Status.General) {
                        // The error and form paths each open a group with its own key and close it
                        // with end(false), so switching status swaps whole groups rather than
                        // reusing slots between them.
                        composer.startReplaceableGroup(-1741358851)
                        val fillMax = androidx.compose.foundation.layout.c_2.c
                        ErrorScreen.content(this.capturedB as Action, fillMax, null, null, null, composer, 48, 28)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-1741358750)
                        // The outer column is padded with Spacing.xLarge. It holds the notice, the
                        // four flagged sections, a spacer, the button row and the bottom spacer,
                        // in that order.
                        val padded = androidx.compose.foundation.layout.a_2.j(base, Spacing.xLarge)
                        val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap()
                        val columnModifier = ModifierFactory.materialize(composer, padded)
                        val factory = NodeOps.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = NodeOps.setMeasurePolicy
                        NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
                        val setLocalMap = NodeOps.setLocalMap
                        NodeUpdates.set(setLocalMap, composer, locals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            A2_2.q(keyHash, composer, keyHash, setKeyHash)
                        }
                        val setModifier = NodeOps.setModifier
                        NodeUpdates.set(setModifier, composer, columnModifier)
                        // The notice group is opened and closed on every pass. A notice appearing
                        // or disappearing does not shift later groups, and Notices.notice is
                        // called only for a non-null notice.
                        composer.startReplaceableGroup(-777396877)
                        val notice = form.notice
                        if (notice != null) {
                            Notices.notice(notice, composer, 8)
                        }
                        composer.end(false)
                        val invalidCountry = Status.InvalidCountry
                        // The four a_2.d calls differ only in their flag and content. They are:
                        // status == InvalidCountry with FormBlocks.invalidCountry, showDetails
                        // with the details block, and showExtra for both the extra block and the
                        // fields block. The last two therefore always receive the same flag value.
                        androidx.compose.animation.a_2.d(
                            form.status == invalidCountry, null, null, null, null, FormBlocks.invalidCountry,
                            composer, 1572870, 30
                        )
                        val handler = this.capturedC as Handler
                        // Content blocks are remembered under fixed keys through
                        // ComposableBlocks.remember. PairBlock carries the form and the details
                        // Handler with tag 5, and StateBlock carries the form with tag 1.
                        val detailsBlock = ComposableBlocks.remember(composer, 2113209171, PairBlock(form, 5, handler))
                        androidx.compose.animation.a_2.d(
                            form.showDetails, null, null, null, null, detailsBlock, composer, 1572870, 30
                        )
                        val extraBlock = ComposableBlocks.remember(composer, 1063837170, StateBlock(form, 1))
                        androidx.compose.animation.a_2.d(
                            form.showExtra, null, null, null, null, extraBlock, composer, 1572870, 30
                        )
                        // Mind the slot order: capturedE is the FieldHandler and capturedD the
                        // InputHandler, while FieldsBlock takes the input handler first.
                        val fieldHandler = this.capturedE as FieldHandler
                        val inputHandler = this.capturedD as InputHandler
                        val fieldsBlock = ComposableBlocks.remember(
                            composer, 14465169, FieldsBlock(inputHandler, fieldHandler, form, 1)
                        )
                        androidx.compose.animation.a_2.d(
                            form.showExtra, null, null, null, null, fieldsBlock, composer, 1572870, 30
                        )
                        // A spacer built from base and Spacing.mediumLarge sits between the
                        // sections and the button row.
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, Spacing.mediumLarge))
                        // Button row node, a child of the padded column. It is closed by the first
                        // end(true) after the primary button.
                        val rowPolicy = Rows.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap()
                        val rowModifier = ModifierFactory.materialize(composer, base)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdates.set(setMeasurePolicy, composer, rowPolicy)
                        NodeUpdates.set(setLocalMap, composer, rowLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            A2_2.q(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        NodeUpdates.set(setModifier, composer, rowModifier)
                        val rowScope = RowScope.instance
                        // Each button gets rowScope.weight(base, 1.0f, true) with equal weights of
                        // 1.0f. A Spacing.medium spacer sits between them.
                        val secondaryLabel = Strings.get(2131886474, composer)
                        val secondaryModifier = rowScope.weight(base, 1.0f, true)
                        Buttons.secondary(secondaryLabel, this.capturedF as Action, secondaryModifier, composer, 0, 0)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.m(base, Spacing.medium))
                        val primaryLabel = Strings.get(2131886555, composer)
                        // The primary button uses ButtonStyles container and content colours,
                        // ButtonStyles.shape and the primary Action from capturedG. The secondary
                        // button uses only its label, capturedF and its weight.
                        val buttonPadding = ButtonColorsFactory.contentPadding
                        val colors = ButtonColorsFactory.colors(
                            ButtonStyles.container, ButtonStyles.content, 0L, 0L, composer, 12
                        )
                        val selection = form.selection
                        // hasValue is false when selection is null or its value is null, and true
                        // otherwise. For example, a selection whose value is set gives true. It is
                        // handed to Buttons.primary beside the shape.
                        val hasValue = (selection?.value) != null
                        val shape = ButtonStyles.shape
                        val primaryModifier = rowScope.weight(base, 1.0f, true)
                        Buttons.primary(
                            primaryLabel, this.capturedG as Action, colors, primaryModifier, shape, hasValue,
                            composer, 24576, 0
                        )
                        // Closing order matters here. end(true) closes the row, BottomSpacer is
                        // then added to the column, the next end(true) closes the column, and
                        // end(false) closes the form group.
                        composer.end(true)
                        BottomSpacer.spacer(0, composer)
                        composer.end(true)
                        composer.end(false)
                    }
                }
            }
            // Details body. capturedA is the DetailsState and B the Action for the error screen.
            // C, E and F are Handlers and D the expanded MutableValue for DetailsBlock. G is the
            // Shimmer for the skeleton.
            2 -> {
                val composer = p1 as TreeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val details = this.capturedA as DetailsState
                    // The checks run in priority order: an error wins even if content is present
                    // or loading is true, and content wins over loading. For example, content set
                    // while loading is true shows the list, not the skeleton.
                    if (details.error != null) {
                        composer.startReplaceableGroup(-2002691141)
                        val fillMax = androidx.compose.foundation.layout.c_2.c
                        ErrorScreen.content(this.capturedB as Action, fillMax, null, null, null, composer, 48, 28)
                        composer.end(false)
                    } else if (details.content != null) {
                        composer.startReplaceableGroup(-2002690995)
                        // Padding for the list comes from a_2.a with 0.0f and Spacing.xLarge. It
                        // is passed as the third argument of LazyLists.column.
                        val listPadding = androidx.compose.foundation.layout.a_2.a(0.0f, Spacing.xLarge, 1)
                        val firstHandler = this.capturedC as Handler
                        val expanded = this.capturedD as MutableValue
                        val secondHandler = this.capturedE as Handler
                        val thirdHandler = this.capturedF as Handler
                        val content = details.content
                        // The list content is a DetailsBlock holding the content, all three
                        // handlers and the expanded state. The remaining LazyLists.column options
                        // are left null or false.
                        LazyLists.column(
                            null, null, listPadding, false, null, null, null, false,
                            DetailsBlock(content, firstHandler, expanded, secondHandler, thirdHandler),
                            composer, 384, 251
                        )
                        composer.end(false)
                    } else if (details.loading) {
                        // Loading skeleton
                        composer.startReplaceableGroup(-2002686684)
                        val spacing = Spacing.xLarge
                        val scrollModifier = Scrolling.vertical(
                            androidx.compose.foundation.layout.a_2.l(base, spacing, 0.0f, 2),
                            Scrolling.rememberState(composer), false, 12
                        )
                        val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                        val keyHash = composer.compoundKeyHash
                        val locals = composer.currentCompositionLocalMap()
                        val columnModifier = ModifierFactory.materialize(composer, scrollModifier)
                        val factory = NodeOps.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdates.set(NodeOps.setMeasurePolicy, composer, columnPolicy)
                        NodeUpdates.set(NodeOps.setLocalMap, composer, locals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            A2_2.q(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdates.set(NodeOps.setModifier, composer, columnModifier)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, spacing))
                        val fillWidth = androidx.compose.foundation.layout.c_2.a
                        val wide = androidx.compose.foundation.layout.a_2.d(fillWidth, 1.7777778f)
                        val shimmer = this.capturedG as Shimmer
                        val shimmered = Placeholders.shimmer(wide, shimmer)
                        // The placeholder colour is read from Theme.colors again for each block
                        // below rather than kept in a local.
                        val placeholderColor = Theme.colors(composer).placeholder
                        val shape = Shapes.rounded
                        Boxes.box(androidx.compose.foundation.a_2.b(shimmered, placeholderColor, shape), composer, 0)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, spacing))
                        val transparent = Colors.transparent
                        // The title placeholder copies the heading style with
                        // FontWeights.emphasis.
                        val titleStyle = StyleSpec.copy(
                            Theme.typography(composer).heading, 0L, 0L, FontWeights.emphasis, null, 0L, null, null,
                            0, 0L, null, null, 16777211
                        )
                        // The title and body placeholders pass Colors.transparent as the text
                        // colour, so their characters are not visible over the placeholder colour.
                        Texts.text(
                            "XXXXXXXXXXXXXXX",
                            androidx.compose.foundation.a_2.b(
                                Placeholders.shimmer(base, shimmer), Theme.colors(composer).placeholder, shape
                            ),
                            transparent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 390, 0, 65528
                        )
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, Spacing.xxSmall))
                        // The body placeholder renders PlaceholderText.sample in the body style.
                        val sample = PlaceholderText.render(PlaceholderText.sample)
                        val bodyStyle = Theme.typography(composer).body
                        Texts.text(
                            sample,
                            androidx.compose.foundation.a_2.b(
                                Placeholders.shimmer(base, shimmer), Theme.colors(composer).placeholder, shape
                            ),
                            transparent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                            composer, 384, 0, 65528
                        )
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, Spacing.small))
                        val labelStyle = Theme.typography(composer).label
                        // Unlike the two texts above, the label placeholder passes 0L as its
                        // colour, uses Align(4) and shimmers on fillWidth instead of base.
                        Texts.text(
                            "",
                            androidx.compose.foundation.a_2.b(
                                Placeholders.shimmer(fillWidth, shimmer), Theme.colors(composer).placeholder, shape
                            ),
                            0L, 0L, null, null, null, 0L, null, Align(4), 0L, 0, false, 0, 5, null, labelStyle,
                            composer, 6, 24576, 48636
                        )
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, spacing))
                        // Two further full-width placeholder boxes, separated by a Spacing.medium
                        // spacer, repeat the construction used for the first box.
                        Boxes.box(
                            androidx.compose.foundation.a_2.b(
                                Placeholders.shimmer(
                                    androidx.compose.foundation.layout.a_2.d(fillWidth, 1.7777778f), shimmer
                                ),
                                Theme.colors(composer).placeholder, shape
                            ),
                            composer, 0
                        )
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(base, Spacing.medium))
                        Boxes.box(
                            androidx.compose.foundation.a_2.b(
                                Placeholders.shimmer(
                                    androidx.compose.foundation.layout.a_2.d(fillWidth, 1.7777778f), shimmer
                                ),
                                Theme.colors(composer).placeholder, shape
                            ),
                            composer, 0
                        )
                        // The bottom spacer goes inside the skeleton column. end(true) then closes
                        // the column and end(false) closes the skeleton group.
                        BottomSpacer.spacer(0, composer)
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // When there is no error, no content and no loading, an empty group with
                        // its own key is still opened and closed. Each of the four outcomes thus
                        // occupies a distinct group.
                        composer.startReplaceableGroup(-2002683481)
                        composer.end(false)
                    }
                }
            }
            // Tabs body. capturedA is the TabsState, B a Callback0 and C a Callback1 for
            // Sections.tabs, D and E Callback0s for the overlays, and F and G go into PanelBlock.
            3 -> {
                val composer = p1 as TreeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val emptyModifier = EmptyModifier.instance
                    // The column's modifier gets vertical scrolling from gestures.a_2.c with
                    // Axis.Vertical and a remembered scroll state.
                    val scrollable = androidx.compose.foundation.gestures.a_2.c(
                        emptyModifier, Scrolling.rememberState(composer), Axis.Vertical, false, false, null, 60
                    )
                    val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, scrollable)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(NodeOps.setMeasurePolicy, composer, columnPolicy)
                    NodeUpdates.set(NodeOps.setLocalMap, composer, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(NodeOps.setModifier, composer, columnModifier)
                    val tabsState = this.capturedA as TabsState
                    val selected = tabsState.selected
                    val spacing = Spacing.xLarge
                    // Sections.tabs receives the same Spacing.xLarge value on all four sides, and
                    // its modifier is ColumnScope.weight(emptyModifier, 1.0f).
                    val padding = Padding(spacing, spacing, spacing, spacing)
                    val weighted = ColumnScope.weight(emptyModifier, 1.0f)
                    // PanelBlock is remembered under a fixed key with the tabs state, capturedF,
                    // capturedG and tag 10.
                    val panel = ComposableBlocks.remember(
                        composer, -1961115776, PanelBlock(tabsState, this.capturedF, this.capturedG, 10)
                    )
                    Sections.tabs(
                        selected, tabsState.titles, tabsState.pages, padding, panel, this.capturedB as Callback0,
                        this.capturedC as Callback1, weighted, composer, 28224, 0
                    )
                    // The overlays come after the tabs inside the same column and read the same
                    // TabsState.
                    Sections.overlays(tabsState, this.capturedD as Callback0, this.capturedE as Callback0, composer, 8)
                    composer.end(true)
                }
            }
            // Settings body. capturedA is the SettingsState and B the level Callback1. C and D are
            // the two toggle callbacks and E the banner action. F and G are the selection
            // callbacks for the two option groups.
            4 -> {
                val composer = p1 as TreeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = Arrangements.top
                    val alignment = Alignments.start
                    val columnPolicy = Columns.measurePolicy(arrangement, alignment, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, base)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    NodeUpdates.set(setLocalMap, composer, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.set(setModifier, composer, columnModifier)
                    val settings = this.capturedA as SettingsState
                    // The banner flag is true only when confirmed equals false.
                    val showBanner = settings.confirmed == false
                    val onBannerAction = this.capturedE as Callback0
                    // ActionBlock(1, onBannerAction) is remembered under a fixed key. The banner
                    // is a child of the outer column, added before the scrolling inner column, so
                    // it is not part of the scrolled content.
                    androidx.compose.animation.a_2.d(
                        showBanner, null, null, null, null,
                        ComposableBlocks.remember(composer, -645430367, ActionBlock(1, onBannerAction)),
                        composer, 1572870, 30
                    )
                    // The inner column applies vertical scrolling to base and then Spacing.xLarge
                    // padding. It reuses the outer factory and setters.
                    val scrollPadded = androidx.compose.foundation.layout.a_2.j(
                        Scrolling.vertical(base, Scrolling.rememberState(composer), false, 14), Spacing.xLarge
                    )
                    val innerPolicy = Columns.measurePolicy(arrangement, alignment, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap()
                    val innerModifier = ModifierFactory.materialize(composer, scrollPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, innerPolicy)
                    NodeUpdates.set(setLocalMap, composer, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        A2_2.q(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(setModifier, composer, innerModifier)
                    // Each optional row sits in its own group that is opened and closed whether or
                    // not its flag is set. The groups keep the same order for any combination of
                    // flags.
                    composer.startReplaceableGroup(-455602228)
                    val showSlider = settings.showSlider
                    val prefs = settings.values
                    if (showSlider) {
                        // Turns the stored level into a fraction for the slider. For example,
                        // level 40 gives 0.4f and level 100 gives 1.0f.
                        val fraction = prefs.level / 100.0f
                        composer.startReplaceableGroup(-1227363091)
                        val onLevelChange = this.capturedB as Callback1
                        // ValueAdapter(4, onLevelChange) is rebuilt only when a different callback
                        // instance arrives or nothing is remembered yet. It then serves as the
                        // slider's change callback.
                        val changed = composer.changedInstance(onLevelChange)
                        var adapter = composer.rememberedValue()
                        if (changed || adapter === state) {
                            adapter = ValueAdapter(4, onLevelChange)
                            composer.updateRememberedValue(adapter)
                        }
                        val onSlide = adapter as Callback1
                        composer.end(false)
                        // settings.editable is passed to the slider and to both toggles.
                        SettingsRows.slider(fraction, settings.editable, onSlide, composer, 0)
                    }
                    composer.end(false)
                    composer.startReplaceableGroup(-455601801)
                    // Toggle rows read their checked state from the prefs snapshot. They report
                    // through capturedC here and capturedD for the second toggle, both called
                    // without an argument.
                    if (settings.showFirstToggle) {
                        val title = Strings.get(2131886234, composer)
                        val subtitle = Strings.get(2131886233, composer)
                        val checked = prefs.firstOption
                        val onToggle = this.capturedC as Callback0
                        SettingsRows.toggle(title, subtitle, checked, settings.editable, onToggle, composer, 0)
                    }
                    composer.end(false)
                    composer.startReplaceableGroup(-455601316)
                    if (settings.showSecondToggle) {
                        val title = Strings.get(2131886229, composer)
                        val subtitle = Strings.get(2131886228, composer)
                        val checked = prefs.secondOption
                        val onToggle = this.capturedD as Callback0
                        SettingsRows.toggle(title, subtitle, checked, settings.editable, onToggle, composer, 0)
                    }
                    composer.end(false)
                    composer.startReplaceableGroup(-455600836)
                    // Each option group shows a header string, then SettingsRows.options with the
                    // group's items and a remembered OptionBlock. The block uses tag 0 for the
                    // first group and tag 1 for the second.
                    if (settings.showFirstGroup) {
                        SettingsRows.header(Strings.get(2131886230, composer), composer, 0)
                        val onSelect = this.capturedF as Callback1
                        val options = ComposableBlocks.remember(composer, 1821261425, OptionBlock(settings, onSelect, 0))
                        SettingsRows.options(settings.firstGroupItems, options, composer, 56)
                    }
                    composer.end(false)
                    composer.startReplaceableGroup(409089868)
                    if (settings.showSecondGroup) {
                        SettingsRows.header(Strings.get(2131886231, composer), composer, 0)
                        val onSelect = this.capturedG as Callback1
                        val options = ComposableBlocks.remember(composer, 1133509942, OptionBlock(settings, onSelect, 1))
                        SettingsRows.options(settings.secondGroupItems, options, composer, 56)
                    }
                    composer.end(false)
                    // Closes the inner scrolling column. The bottom spacer is then added to the
                    // outer column before it closes.
                    composer.end(true)
                    BottomSpacer.spacer(0, composer)
                    composer.end(true)
                }
            }
            // Feed body. capturedA is the FeedState and B the SharedState used by the list and the
            // position callback. C is a Callback2 and D to F are Callback1s for Feed.list. G is
            // the action button's Callback0.
            5 -> {
                val composer = p1 as TreeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val boxModifier = ModifierFactory.materialize(composer, fillMax)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(NodeOps.setMeasurePolicy, composer, boxPolicy)
                    NodeUpdates.set(NodeOps.setLocalMap, composer, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(NodeOps.setModifier, composer, boxModifier)
                    val feed = this.capturedA as FeedState
                    val empty = feed.items.isEmpty()
                    val listState = this.capturedB as SharedState
                    // The empty state appears only when there are no items and nothing is loading.
                    // For example, no items while loading still calls Feed.list, as do items
                    // present while loading.
                    if (empty && !feed.loading) {
                        composer.startReplaceableGroup(-1759138878)
                        Feed.empty(0, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-1759138824)
                        Feed.list(
                            feed, listState, this.capturedC as Callback2, this.capturedD as Callback1,
                            this.capturedE as Callback1, this.capturedF as Callback1, composer, 56
                        )
                        composer.end(false)
                    }
                    val shape = Shapes.rounded
                    val paletteLocal = ThemeLocals.palette
                    // The button's container and content colours are the palette's accent and
                    // onAccent, consumed from ThemeLocals.palette.
                    val containerColor = (composer.consume(paletteLocal) as AppPalette).accent
                    val contentColor = (composer.consume(paletteLocal) as AppPalette).onAccent
                    val aligned = modifier.a(
                        androidx.compose.foundation.layout.a_2.j(base, Spacing.medium), Alignments.bottomEnd
                    )
                    // LayoutCallback(listState, 3) is cached in its own group and rebuilt only
                    // when changed(listState) is true. It is then applied through ui.layout.a_2.f
                    // to the aligned modifier.
                    composer.startReplaceableGroup(-2068510303)
                    val changed = composer.changed(listState)
                    var positionBlock = composer.rememberedValue()
                    if (changed || positionBlock === state) {
                        positionBlock = LayoutCallback(listState, 3)
                        composer.updateRememberedValue(positionBlock)
                    }
                    val onPositioned = positionBlock as Callback1
                    composer.end(false)
                    val positioned = androidx.compose.ui.layout.a_2.f(aligned, onPositioned)
                    val icon = FeedBlocks.fabContent
                    // The button is emitted after the list or the empty state, making it the box's
                    // last child.
                    ActionButton.button(
                        this.capturedG as Callback0, positioned, shape, containerColor, contentColor, null, null,
                        icon, composer, 12583296
                    )
                    // Closes the fillMax box.
                    composer.end(true)
                }
            }
            // Search body. capturedA is the query MutableValue holding a FieldValue and B the
            // SearchState. C is the FocusHandle, D the bottom inset MutableValue, E the ListState,
            // F the Shimmer and G the ResultHandler.
            6 -> {
                val composer = p1 as TreeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val emptyModifier = EmptyModifier.instance
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val boxModifier = ModifierFactory.materialize(composer, fillMax)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    NodeUpdates.set(setMeasurePolicy, composer, boxPolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    NodeUpdates.set(setLocalMap, composer, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.set(setModifier, composer, boxModifier)
                    val spacing = Spacing.xLarge
                    val topPadded = androidx.compose.foundation.layout.a_2.n(emptyModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    // This column, nested in the fillMax box, holds the field, the spacer and the
                    // results area. The flagged block at the end is added to the box instead.
                    val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierFactory.materialize(composer, topPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
                    NodeUpdates.set(setLocalMap, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        A2_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(setModifier, composer, columnModifier)
                    val query = this.capturedA as MutableValue
                    SearchField.content(query, this.capturedC as FocusHandle, composer, 54)
                    composer.startReplaceableGroup(-1440315627)
                    val search = this.capturedB as SearchState
                    val noResults = (search.results as Collection<*>).isEmpty()
                    val loading = search.loading
                    // A small spacer appears below the field whenever results exist or a search is
                    // loading. It sits inside its own always-present group.
                    if (!noResults || loading) {
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(emptyModifier, Spacing.small))
                    }
                    composer.end(false)
                    val stillEmpty = (search.results as Collection<*>).isEmpty()
                    val onResult = this.capturedG as ResultHandler
                    val bottomInset = this.capturedD as MutableValue
                    // The results area has three outcomes. No results and not loading gives a hint
                    // for a non-empty query, or an empty group otherwise. Anything else shows the
                    // list, including empty results while loading.
                    if (stillEmpty && !loading) {
                        // Query length is taken from FieldValue.annotated.raw. For example, text
                        // of length 2 shows the hint, while length 0 takes the empty group.
                        if ((query.getValue() as FieldValue).annotated.raw.length > 0) {
                            // Nothing matched a non-empty query
                            composer.startReplaceableGroup(-1440312351)
                            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(emptyModifier, 80.0f))
                            val hint = Strings.get(2131886304, composer)
                            // The hint's style and colour come from ThemeLocals. Colors.copy
                            // receives the palette text colour with 0.5f as its first value, and
                            // the text uses Align(3).
                            val labelStyle = (composer.consume(ThemeLocals.typeScale) as TypeScale).label
                            val hintColor = Colors.copy(
                                (composer.consume(ThemeLocals.palette) as AppPalette).text, 0.5f, 0.0f, 0.0f, 0.0f, 14
                            )
                            Texts.text(
                                hint,
                                androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.layout.c_2.a, Spacing.large, 0.0f, 2
                                ),
                                hintColor, 0L, null, null, null, 0L, null, Align(3), 0L, 0, false, 0, 0, null,
                                labelStyle, composer, 48, 0, 65016
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceableGroup(-1440311770)
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceableGroup(-1440315416)
                        // The bottom list padding is the inset passed through Sections.pxToDp plus
                        // spacing. For example, an inset of 0 leaves just Spacing.xLarge, and any
                        // inset adds on top of that.
                        val listPadding = androidx.compose.foundation.layout.a_2.c(
                            0.0f, 0.0f, 0.0f,
                            Sections.pxToDp((bottomInset.getValue() as Number).toInt(), composer) + spacing, 7
                        )
                        val shimmer = this.capturedF as Shimmer
                        val results = ResultsBlock(search, shimmer, query, onResult, 2)
                        // !loading is passed as the eighth argument, so that value is false while
                        // a search is loading. capturedE supplies the list state.
                        LazyLists.column(
                            null, this.capturedE as ListState, listPadding, false, null, null, null, !loading,
                            results, composer, 0, 121
                        )
                        composer.end(false)
                    }
                    // Closes the column. The following a_2.c call becomes a child of the outer
                    // box.
                    composer.end(true)
                    // The flag is true while the typed text differs from search.query, for example
                    // typed "abc" against a stored "ab". TripleBlock holds the inset, the result
                    // handler and the query with tag 7, and the modifier is modifier.a with
                    // Alignments.bottomEnd.
                    androidx.compose.animation.a_2.c(
                        (query.getValue() as FieldValue).annotated.raw != search.query,
                        modifier.a(emptyModifier, Alignments.bottomEnd), null, null, null,
                        ComposableBlocks.remember(composer, -2085298780, TripleBlock(bottomInset, onResult, query, 7)),
                        composer, 196608, 28
                    )
                    // Closes the fillMax box.
                    composer.end(true)
                }
            }
            else -> {
                // Checkout body. capturedA is the CheckoutState and B the Shimmer. C is the
                // selection MutableValue, D and F are Swatches, E is the error screen's Callback0
                // and G is the SelectionHandler.
                val composer = p1 as TreeComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else if ((this.capturedA as CheckoutState).failed) {
                    composer.startReplaceableGroup(-1526535432)
                    val fillHeight = androidx.compose.foundation.layout.c_2.b
                    ErrorScreen.content(this.capturedE as Callback0, fillHeight, null, null, null, composer, 48, 28)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-1526535275)
                    val selected = this.capturedC as MutableValue
                    val firstSwatch = this.capturedD as Swatch
                    val secondSwatch = this.capturedF as Swatch
                    val selectionHandler = this.capturedG as SelectionHandler
                    val checkout = this.capturedA as CheckoutState
                    val shimmer = this.capturedB as Shimmer
                    // SwitchedLambda with id 6 carries the checkout state, shimmer, selection,
                    // both swatches and handler as the list content. The other LazyLists.column
                    // options stay null or false.
                    LazyLists.column(
                        null, null, null, false, null, null, null, false,
                        SwitchedLambda(checkout, shimmer, selected, firstSwatch, secondSwatch, selectionHandler, 6),
                        composer, 0, 255
                    )
                    composer.end(false)
                }
            }
        }
        // Every id returns the same Unit result; all output goes through the composer.
        return result
    }
}
