/*
 * Renders one of six composable bodies from a single two-argument function object, and each body
 * reads the same six fields as different types. The bodies are a paged listing with an optional
 * count banner, an animated-content child, a detail screen with loading and error fallbacks, a
 * paged collection, a titled section card, and a line chart with four configured axes. Each
 * secondary constructor fixes caseIndex and places its arguments into the shared fields in its own
 * order. invoke casts those fields back to the types its case expects, so a field mix-up only
 * shows up as a ClassCastException during composition. Every case first checks the changed flags
 * and skips when the composer allows it. It then opens its groups and remembered slots in a fixed
 * order that has to stay the same on every recomposition.
 */
package app.ui.chart

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import animation.ChildData
import animation.ContentScope
import animation.ContentTransform
import animation.ExitTransition
import animlambdas.DisposeLambda
import axes.AutoSizeConstraint
import axes.AxisManager
import axes.AxisPosition
import axes.BottomPosition
import axes.EndPosition
import axes.HorizontalAxis
import axes.HorizontalItemPlacer
import axes.ItemPlacers
import axes.LabelAlignment
import axes.LabelPlacement
import axes.StartPosition
import axes.TopPosition
import axes.VerticalAxis
import axes.VerticalItemPlacer
import brush.Brushes
import chart.CartesianChart
import chart.ChartInsets
import chartstyle.ChartStyles
import chartsupport.ChartMarker
import chartsupport.ChartPlaceholder
import chartsupport.LabelFormatter
import chartview.ChartHosts
import chartview.ScrollState
import chartview.ZoomState
import collection.CollectionColors
import collection.CollectionComposables
import collection.CollectionItemKey
import com.google.android.gms.internal.measurement.A2_2
import composelambdas.ComposableLambdaImpl
import composelambdas.ComposableLambdas
import fills.AreaFill
import fills.SolidFill
import formatting.PointFormatterLambda
import graphics.Color
import graphics.ColorFunctions
import interpolation.DrawingInterpolator
import itemlambdas.CollectionItemLambda
import itemlambdas.SectionTitleLambda
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import labels.LabelPosition
import layout.Arrangements
import layout.ColumnPolicies
import lazylist.ListState
import lines.LineLayer
import lines.LineSpec
import listing.ListScreenState
import material.AnimatedItemLambda
import material.CardDefaults
import material.Cards
import measure.ContentLayoutLambda
import modifier.Alignments
import modifier.EmptyModifier
import modifier.Modifier
import modifier.ModifierMaterializer
import navigation.Navigator
import node.UiNodeSetters
import paging.NotLoading
import pagingcompose.PagingItems
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.Updaters
import screens.DetailScreens
import screens.Sections
import screenstate.CollectionState
import screenstate.DetailState
import screenstate.SectionState
import sections.SectionContentLambda
import shaders.BrushShader
import shapes.ShapeDefaults
import snapshots.MatchLambda
import snapshots.SnapshotList
import theme.ThemeColors
import theme.ThemeDimens
import theme.ThemeLocals
import theme.ThemeShapes
import transition.Transition
import values.ModelProducer
import values.RangeProvider
import values.ValueFormatter
import values.ValueFormatters
import widgets.ChartComponents
import widgets.ComposeResources
import widgets.ErrorViews
import widgets.InfoBanners
import widgets.LineComponents
import widgets.PagedLists
import widgets.StringResources

// caseIndex selects which composable body this lambda renders.
class ChartContent(
    val model: Any?,
    val config: Any?,
    val state: Any?,
    val onClick: Any?,
    val extra: Any?,
    val onAction: Function1<Any?, Any?>?,
    val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Listing body (case 0): listing goes to model, pagingItems to config, listState to state, the
     * header click to onClick and the navigator to extra. onAction keeps its own field, which the
     * row content lambda captures.
     */
    constructor(
        listing: ListScreenState,
        pagingItems: PagingItems,
        listState: ListState,
        onClick: Function0<*>,
        onAction: Function1<Any?, Any?>,
        navigator: Navigator,
    ) : this(listing, pagingItems, listState, onClick, navigator, onAction, 0)

    /**
     * Detail body (case 2): onItemClick lands in config, onItemAction in state and onRetry in
     * onClick, so the argument order differs from the field order. invoke reads them back by these
     * field positions, not by parameter order.
     */
    constructor(
        detail: DetailState,
        navigator: Navigator,
        onAction: Function1<Any?, Any?>,
        onItemClick: Function1<Any?, Any?>,
        onItemAction: Function1<Any?, Any?>,
        onRetry: Function0<*>,
    ) : this(detail, onItemClick, onItemAction, onRetry, navigator, onAction, 2)

    /**
     * Section body (case 4): listState goes to state but secondListState goes to config, and
     * onSelect goes to extra. invoke passes state before config to the section content, so
     * listState still precedes secondListState there.
     */
    constructor(
        section: SectionState,
        onAction: Function1<Any?, Any?>,
        listState: ListState,
        secondListState: ListState,
        onSelect: Function1<Any?, Any?>,
        onClick: Function0<*>,
    ) : this(section, secondListState, listState, onClick, onSelect, onAction, 4)

    /**
     * Animated child body (case 1): the transition goes to model, targetKey to config, scope to
     * state, the visible-key list to onClick, the content lambda to extra and the transform
     * function to onAction. Case 1 dereferences onAction with !!, so it must be non-null for this
     * case.
     */
    constructor(
        transition: Transition,
        targetKey: Any?,
        transform: Function1<Any?, Any?>,
        scope: ContentScope,
        visibleKeys: SnapshotList,
        content: ComposableLambdaImpl,
    ) : this(transition, targetKey, scope, visibleKeys, content, transform, 1)

    /**
     * Runs the body chosen by caseIndex with the composer and the changed-flags integer; every
     * branch returns Unit. Case 3 reads the primary fields as a collection listing. Any value
     * outside 0 to 4 takes the chart branch, whose fields hold a model producer, modifier, marker,
     * scroll state and zoom state.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as ComposerImpl
                // Skips the whole body only when the masked flags equal 2 and the composer reports
                // that it may skip. For example, changed 2 gives 2 and 0xb = 2, so the call may be
                // skipped, while changed 3 gives 3 and always recomposes. A skip leaves the
                // previously emitted content in place.
                if ((((changedArg as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Column node: measure policy, locals, key hash and modifier.
                    val modifier = EmptyModifier.INSTANCE
                    // The column stacks children from the top with start alignment; the policy is
                    // computed on every pass before the node is opened.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    // The local map and the materialized modifier are taken before the node
                    // starts, so they reflect the composer position of this call rather than of a
                    // child.
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = UiNodeSetters.CONSTRUCTOR
                    // Opens a reusable node: on insertion a node is made from the factory, and on
                    // later passes the existing node is reused. The node must be closed by the
                    // endGroup(true) at the end of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Setters run in this order: measure policy, locals, key hash, then modifier.
                    Updaters.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updaters.set(UiNodeSetters.SET_LOCALS, composer, localMap)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    // The compound key hash is written only on insertion or when the stored value
                    // no longer matches it, which avoids a write on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(UiNodeSetters.SET_MODIFIER, composer, materialized)
                    val listing = model as ListScreenState
                    val header = listing.header
                    // A replace group wraps the optional banner so that its presence or absence
                    // does not shift the slots of the paged list that follows. The group is closed
                    // by endGroup(false) whether or not the banner was emitted.
                    composer.startReplaceGroup(-1534452980)
                    val pagingItems = config as PagingItems
                    if (header != null) {
                        // The banner title comes from the header's string resource; the icon is
                        // passed separately from header.iconRes.
                        val title = StringResources.stringResource(header.titleRes, composer)
                        val itemCount = pagingItems.itemCount()
                        val formatArgs = arrayOf(pagingItems.itemCount())
                        // The item count serves both as the plural quantity and as the single
                        // format argument. For example, 5 loaded items give getQuantityString(id,
                        // 5, 5).
                        val quantityString = ComposeResources.resources(composer).getQuantityString(2131755008, itemCount, *Arrays.copyOf(formatArgs, 1))
                        // The banner is enabled only when the refresh load state is NotLoading and
                        // the listing also enables its header. Any other refresh state shows the
                        // banner disabled.
                        val headerEnabled = pagingItems.loadStates().refresh is NotLoading && listing.headerEnabled
                        val fillWidth = androidx.compose.foundation.layout.c_2.a
                        val onHeaderClick = onClick as Function0<Unit>
                        InfoBanners.infoBanner(header.iconRes, title, quantityString, headerEnabled, listing.headerStyle, onHeaderClick, fillWidth, composer, 1572864)
                    }
                    composer.endGroup(false)
                    val itemKey = ListingItemKey.INSTANCE
                    val loadingContent = ListingComposables.LOADING
                    val action = onAction
                    val navigator = extra as Navigator
                    // Row content captures onAction and the navigator; the integer key identifies
                    // this composable lambda across recompositions.
                    val itemContent = ComposableLambdas.composableLambda(composer, 873094204, ListingItemContent(action, navigator))
                    // Rows are keyed by ListingItemKey, and the LOADING content is shown for rows
                    // that are still loading. The list state comes from the state field.
                    PagedLists.pagedList(pagingItems, state as ListState, false, false, itemKey, null, loadingContent, itemContent, composer, 14183432, 36)
                    // Closes the reusable column node opened by startReusableNode, after the
                    // banner group and the list.
                    composer.endGroup(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposerImpl
                // This case masks with 3 rather than 0xb. For example, changed 6 gives 2 and may
                // skip, while changed 7 gives 3 and recomposes.
                if ((((changedArg as Number).toInt() and 3) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The content transform is produced once from the scope and then remembered.
                    // Later recompositions reuse it even if onAction would now return a different
                    // transform.
                    var rememberedTransform = composer.rememberedValue()
                    val empty = ComposerDefaults.EMPTY
                    val transform = onAction
                    val scope = state as ContentScope
                    if (rememberedTransform == empty) {
                        rememberedTransform = transform!!.invoke(scope) as ContentTransform
                        composer.updateRememberedValue(rememberedTransform)
                    }
                    val contentTransform = rememberedTransform as ContentTransform
                    val transition = model as Transition
                    // The segment target is the state the transition is currently heading to;
                    // comparing it with targetKey tells whether this child is the incoming one.
                    val segmentTarget = transition.segment().targetState()
                    val targetKey = config
                    // changedBoolean records whether this child is the segment's target, and exit
                    // is recomputed only when that flag flips or the slot is empty. For a
                    // transition from A to B, the child keyed B gets ExitTransition.NONE. The
                    // child keyed A gets the exit of a freshly invoked transform.
                    val targetChanged = composer.changedBoolean(segmentTarget == targetKey)
                    var exitValue = composer.rememberedValue()
                    if (targetChanged || exitValue == empty) {
                        exitValue = if (transition.segment().targetState() == targetKey) ExitTransition.NONE else (transform!!.invoke(scope) as ContentTransform).exit
                        composer.updateRememberedValue(exitValue)
                    }
                    val exit = exitValue as ExitTransition
                    var childDataValue = composer.rememberedValue()
                    // The target state holder is read twice: once here to seed ChildData and again
                    // below to refresh it.
                    val targetState = transition.targetStateHolder
                    // ChildData is created once, holding whether this key was the target at first
                    // composition; isTarget is refreshed on every pass below.
                    if (childDataValue == empty) {
                        val initiallyTarget = targetKey == targetState.getValue()
                        childDataValue = ChildData(initiallyTarget)
                        composer.updateRememberedValue(childDataValue)
                    }
                    val childData = childDataValue as ChildData
                    val enter = contentTransform.enter
                    val modifier = EmptyModifier.INSTANCE
                    val transformChanged = composer.changedInstance(contentTransform)
                    var layoutBlock = composer.rememberedValue()
                    // The layout block is recreated whenever a different transform instance
                    // arrives; otherwise the remembered block is reused.
                    if (transformChanged || layoutBlock == empty) {
                        layoutBlock = ContentLayoutLambda(contentTransform, 12)
                        composer.updateRememberedValue(layoutBlock)
                    }
                    val layoutModifier = androidx.compose.ui.layout.a_2.b(modifier, layoutBlock as Function3<Any?, Any?, Any?, Any?>)
                    val isTarget = targetKey == targetState.getValue()
                    // Updating isTarget on every pass keeps ChildData in step with the transition.
                    // For example, it becomes false once the target moves from this key to
                    // another.
                    childData.isTarget.setValue(isTarget)
                    // ChildData is chained after the layout modifier so that it travels with this
                    // child's layout.
                    val contentModifier = layoutModifier.then(childData)
                    val keyChanged = composer.changedInstance(targetKey)
                    var visibleBlock = composer.rememberedValue()
                    // The visibility predicate is remembered per targetKey instance and replaced
                    // when the key changes.
                    if (keyChanged || visibleBlock == empty) {
                        visibleBlock = MatchLambda(targetKey, 3)
                        composer.updateRememberedValue(visibleBlock)
                    }
                    val isVisible = visibleBlock as Function1<Any?, Any?>
                    val exitChanged = composer.changed(exit)
                    var disposeBlock = composer.rememberedValue()
                    // The dispose predicate is remembered per exit transition, so a new exit
                    // yields a new predicate.
                    if (exitChanged || disposeBlock == empty) {
                        disposeBlock = DisposeLambda(exit, 15)
                        composer.updateRememberedValue(disposeBlock)
                    }
                    val shouldDispose = disposeBlock as Function2<Any?, Any?, Any?>
                    val visibleKeys = onClick as SnapshotList
                    val content = extra as ComposableLambdaImpl
                    // The child's content is a remembered composable lambda over the visible keys,
                    // target key, scope and the supplied content.
                    val itemContent = ComposableLambdas.rememberComposableLambda(-616195562, AnimatedItemLambda(visibleKeys, targetKey, scope, content, 6), composer)
                    androidx.compose.animation.a_2.a(model as Transition, isVisible, contentModifier, enter, exit, shouldDispose, itemContent, composer, 12582912)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as ComposerImpl
                if ((((changedArg as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val detail = model as DetailState
                    // Data takes precedence over the loading flag: when data is present, the full
                    // content shows even if loading is also set. When there is neither data nor
                    // loading, the error view is shown.
                    if (detail.data != null) {
                        // Each branch has its own replace-group key, so switching between content,
                        // loading and error does not carry one branch's remembered slots into
                        // another.
                        composer.startReplaceGroup(1240700466)
                        val action = onAction
                        // config and state carry the item click and item action callbacks, in the
                        // positions set by the detail constructor.
                        DetailScreens.detailContent(model as DetailState, extra as Navigator, action, config as Function1<Any?, Any?>, state as Function1<Any?, Any?>, composer, 72)
                        composer.endGroup(false)
                    } else if (detail.loading) {
                        composer.startReplaceGroup(1240700808)
                        // The loading screen receives only the detail state's placeholder and the
                        // navigator.
                        DetailScreens.detailLoading(detail.placeholder, extra as Navigator, composer, 64)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1240700874)
                        // The retry callback stored in onClick is the only value given to the
                        // error view; the other optional arguments are left null.
                        ErrorViews.errorView(onClick as Function0<Unit>, null, null, null, null, composer, 0, 30)
                        composer.endGroup(false)
                    }
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as ComposerImpl
                if ((((changedArg as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Column node: measure policy, locals, key hash and modifier.
                    val modifier = EmptyModifier.INSTANCE
                    // Same column node setup as case 0: a column measure policy, then node
                    // creation or reuse, then the setters.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = UiNodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy)
                    Updaters.set(UiNodeSetters.SET_LOCALS, composer, localMap)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        A2_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(UiNodeSetters.SET_MODIFIER, composer, materialized)
                    // Fields are read as a collection listing: model is the CollectionState,
                    // config its PagingItems, state its ListState, onClick the banner click and
                    // extra the navigator.
                    composer.startReplaceGroup(2111175260)
                    val collectionState = model as CollectionState
                    val showHeader = collectionState.showHeader
                    val pagingItems = config as PagingItems
                    // The banner needs both showHeader and a non-null headerIcon. Unlike case 0,
                    // it has no title text, only the icon, the count text and the enabled flag.
                    if (showHeader) {
                        val headerIcon = collectionState.headerIcon
                        if (headerIcon != null) {
                            // The icon value is converted with toInt before it is passed as the
                            // banner icon.
                            val intValue = headerIcon.toInt()
                            val itemCount = pagingItems.itemCount()
                            val formatArgs = arrayOf(pagingItems.itemCount())
                            // As in case 0, the count is both the plural quantity and the format
                            // argument, but here it comes from a different plural resource.
                            val quantityString = ComposeResources.resources(composer).getQuantityString(2131755009, itemCount, *Arrays.copyOf(formatArgs, 1))
                            // Enabled only when refresh is NotLoading and the collection enables
                            // its header.
                            val headerEnabled = pagingItems.loadStates().refresh is NotLoading && collectionState.headerEnabled
                            val fillWidth = androidx.compose.foundation.layout.c_2.a
                            InfoBanners.infoBanner(intValue, null, quantityString, headerEnabled, collectionState.headerStyle, onClick as Function0<Unit>, fillWidth, composer, 1572912)
                        }
                    }
                    composer.endGroup(false)
                    val itemKey = CollectionItemKey.INSTANCE
                    val loadingContent = CollectionComposables.LOADING
                    val navigator = extra as Navigator
                    val action = onAction
                    // Unlike the listing rows, each collection row also receives the collection
                    // state.
                    val itemContent = ComposableLambdas.composableLambda(composer, 989006426, CollectionItemLambda(navigator, action, collectionState, 9))
                    PagedLists.pagedList(pagingItems, state as ListState, false, false, itemKey, null, loadingContent, itemContent, composer, 14183432, 36)
                    // Closes the reusable column node opened above.
                    composer.endGroup(true)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as ComposerImpl
                if ((((changedArg as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Card colours read the theme colours local twice, taking the card background
                    // and the card content colours, inside their own replace group.
                    composer.startReplaceGroup(-660367709)
                    val colorsLocal = ThemeLocals.LOCAL_COLORS
                    val cardColors = CardDefaults.cardColors((composer.consume(colorsLocal) as ThemeColors).cardBackground, (composer.consume(colorsLocal) as ThemeColors).cardContent, 0L, 0L, composer, 0, 12)
                    composer.endGroup(false)
                    val cardShape = ThemeShapes.CARD
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val padding = ThemeDimens.SCREEN_PADDING
                    val cardModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.l(fillWidth, padding, 0.0f, 2), 0.0f, padding, 0.0f, 0.0f, 13)
                    val action = onAction
                    val section = model as SectionState
                    // The card's title content captures the section and onAction.
                    Cards.card(cardModifier, cardShape, cardColors, null, ComposableLambdas.composableLambda(composer, 581237190, SectionTitleLambda(section, 25, action)), composer, 24630, 8)
                    val titleRes = section.titleRes
                    val onSelect = extra as Function1<Any?, Any?>
                    val onSectionClick = onClick as Function0<Unit>
                    val sectionState = model as SectionState
                    val listState = state as ListState
                    val secondListState = config as ListState
                    // The section content receives both list states plus the selection and click
                    // callbacks. listState comes from the state field and secondListState from the
                    // config field.
                    Sections.section(titleRes, null, null, null, ComposableLambdas.composableLambda(composer, -20107055, SectionContentLambda(sectionState, listState, secondListState, onSelect, onSectionClick, 4)), composer, 24576, 14)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                if ((((changedArg as Number).toInt() and 0xb) == 2) && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Chart branch: model is the ModelProducer, config the Modifier, state the
                    // ChartMarker, onClick the ScrollState and extra the ZoomState. onAction only
                    // feeds the bottom label formatter. The accent colour is converted to ARGB
                    // once and reused for the line fill and both gradients.
                    val accentArgb = ColorFunctions.toArgb(CollectionColors.ACCENT)
                    val lineFill = SolidFill(accentArgb)
                    val pointFormatter = PointFormatterLambda(11)
                    composer.startReplaceGroup(1577684871)
                    val defaultAreaFill = AreaFill.DEFAULT
                    // Two vertical gradients are built from the accent. The first fades from 0.5
                    // to 0.0 and becomes the top shader; the second runs from 0.0 to 0.5 and
                    // becomes the bottom shader. Together they form the area fill.
                    val fadeDownColors = arrayOfNulls<Color>(2)
                    val fadeDownStart = Color.copy(ColorFunctions.colorOf(accentArgb), 0.5f, 0.0f, 0.0f, 0.0f, 14)
                    fadeDownColors[0] = Color(fadeDownStart)
                    val fadeDownEnd = Color.copy(ColorFunctions.colorOf(accentArgb), 0.0f, 0.0f, 0.0f, 0.0f, 14)
                    fadeDownColors[1] = Color(fadeDownEnd)
                    val fadeDownBrush = Brushes.verticalGradient(listOf(*fadeDownColors))
                    val topShader = BrushShader(fadeDownBrush)
                    val fadeUpColors = arrayOfNulls<Color>(2)
                    val fadeUpStart = Color.copy(ColorFunctions.colorOf(accentArgb), 0.0f, 0.0f, 0.0f, 0.0f, 14)
                    fadeUpColors[0] = Color(fadeUpStart)
                    val fadeUpEnd = Color.copy(ColorFunctions.colorOf(accentArgb), 0.5f, 0.0f, 0.0f, 0.0f, 14)
                    fadeUpColors[1] = Color(fadeUpEnd)
                    val fadeUpBrush = Brushes.verticalGradient(listOf(*fadeUpColors))
                    val bottomShader = BrushShader(fadeUpBrush)
                    val areaFill = AreaFill(topShader, bottomShader)
                    val labelPosition = LabelPosition.Top
                    val empty = ComposerDefaults.EMPTY
                    // The remembered slots are read in call order, so every remember step in this
                    // branch must run in the same order on every pass.
                    composer.startReplaceGroup(-999430333)
                    // The line's value formatter is created on the first pass and kept afterwards.
                    var lineFormatterValue = composer.rememberedValue()
                    if (lineFormatterValue == empty) {
                        lineFormatterValue = ValueFormatters.decimal()
                        composer.updateRememberedValue(lineFormatterValue)
                    }
                    val lineFormatter = lineFormatterValue as ValueFormatter
                    composer.endGroup(false)
                    composer.startReplaceGroup(-999424162)
                    // Uses the non-short-circuit or, so every changed check runs on every pass.
                    // With ||, an early true result would skip the later checks and shift the
                    // slots they read. The checks cover each LineSpec input, including the
                    // constants and nulls.
                    val lineChanged = composer.changed(lineFill) or composer.changedFloat(2.0f) or (composer.changed(areaFill) or composer.changedInt(1) or composer.changed(null) or composer.changedFloat(16.0f) or composer.changed(null) or composer.changed(labelPosition) or composer.changedFloat(0.0f) or composer.changedFloat(0.0f) or composer.changed(pointFormatter))
                    var lineSpecValue = composer.rememberedValue()
                    if (lineChanged || lineSpecValue == empty) {
                        val cap: Paint.Cap
                        // The cap is found by testing the same value against 0, 1 and 2 in turn,
                        // giving BUTT, ROUND or SQUARE. If none matches, an
                        // IllegalArgumentException is thrown.
                        if (ColorFunctions.strokeCapIs(1, 0)) {
                            cap = Paint.Cap.BUTT
                        } else if (ColorFunctions.strokeCapIs(1, 1)) {
                            cap = Paint.Cap.ROUND
                        } else {
                            if (!ColorFunctions.strokeCapIs(1, 2)) {
                                throw IllegalArgumentException("Not `StrokeCap.Butt`, `StrokeCap.Round`, or `StrokeCap.Square`.")
                            }
                            cap = Paint.Cap.SQUARE
                        }
                        // The spec is rebuilt only when an input changed or the slot is empty. It
                        // always reuses the remembered formatter instance.
                        lineSpecValue = LineSpec(lineFill, 2.0f, areaFill, cap, null, 16.0f, null, labelPosition, lineFormatter, 0.0f, pointFormatter)
                        composer.updateRememberedValue(lineSpecValue)
                    }
                    val lineSpec = lineSpecValue as LineSpec
                    // These two endGroup calls close the line-spec group and then the group opened
                    // before the area fill.
                    composer.endGroup(false)
                    composer.endGroup(false)
                    val lines = listOf(lineSpec)
                    val startPosition = StartPosition.INSTANCE
                    composer.startReplaceGroup(-1662268127)
                    composer.startReplaceGroup(484743753)
                    // The range provider and the interpolator are each created once and then
                    // reused.
                    var rangeProviderValue = composer.rememberedValue()
                    if (rangeProviderValue == empty) {
                        rangeProviderValue = RangeProvider()
                        composer.updateRememberedValue(rangeProviderValue)
                    }
                    val rangeProvider = rangeProviderValue as RangeProvider
                    composer.endGroup(false)
                    composer.startReplaceGroup(484751803)
                    var interpolatorValue = composer.rememberedValue()
                    if (interpolatorValue == empty) {
                        interpolatorValue = DrawingInterpolator()
                        composer.updateRememberedValue(interpolatorValue)
                    }
                    val interpolator = interpolatorValue as DrawingInterpolator
                    composer.endGroup(false)
                    composer.startReplaceGroup(484754473)
                    // The layer is created once, but its lines, point spacing of 32, range
                    // provider, start-side axis position and interpolator are reassigned on every
                    // pass below. The remembered instance therefore always carries the current
                    // values.
                    var lineLayerValue = composer.rememberedValue()
                    if (lineLayerValue == empty) {
                        lineLayerValue = LineLayer(lines)
                        composer.updateRememberedValue(lineLayerValue)
                    }
                    val layers = arrayOfNulls<LineLayer>(1)
                    val lineLayer = lineLayerValue as LineLayer
                    composer.endGroup(false)
                    lineLayer.lines = lines
                    lineLayer.pointSpacing = 32.0f
                    lineLayer.rangeProvider = rangeProvider
                    lineLayer.verticalAxisPosition = startPosition
                    lineLayer.interpolator = interpolator
                    layers[0] = lineLayer
                    composer.endGroup(false)
                    val typeface = Typeface.SANS_SERIF
                    // The end-axis label uses the sans-serif typeface without an explicit
                    // alignment. The bottom label later uses the same typeface with centred
                    // alignment.
                    val endLabel = ChartComponents.axisLabel(0, typeface, null, composer, 16777216, 383)
                    composer.startReplaceGroup(-764717447)
                    val endAxisLine = ChartComponents.axisLine(composer)
                    composer.startReplaceGroup(-225511414)
                    val guidelineColor = ChartStyles.current(composer).guidelineColor
                    val rectShape = ShapeDefaults.RECT
                    val transparent = Color.TRANSPARENT
                    val zero = 0.0f
                    // The end-axis tick is a line component built from the current chart style's
                    // guideline colour and a rectangle shape.
                    val endTick = LineComponents.lineComponent(guidelineColor, 1.0f, rectShape, null, null, zero, transparent, composer, 4608, 16)
                    composer.endGroup(false)
                    val endGuideline = ChartComponents.axisGuideline(composer)
                    composer.startReplaceGroup(-1090533524)
                    var endFormatterValue = composer.rememberedValue()
                    if (endFormatterValue == empty) {
                        endFormatterValue = ValueFormatters.decimal()
                        composer.updateRememberedValue(endFormatterValue)
                    }
                    val endFormatter = endFormatterValue as ValueFormatter
                    composer.endGroup(false)
                    val endSize = AutoSizeConstraint()
                    val labelPlacement = LabelPlacement.Outside
                    val labelAlignment = LabelAlignment.Center
                    composer.startReplaceGroup(-1090521079)
                    var endItemPlacerValue = composer.rememberedValue()
                    if (endItemPlacerValue == empty) {
                        endItemPlacerValue = ItemPlacers.vertical()
                        composer.updateRememberedValue(endItemPlacerValue)
                    }
                    val endItemPlacer = endItemPlacerValue as VerticalItemPlacer
                    composer.endGroup(false)
                    composer.startReplaceGroup(-1090513574)
                    // Each axis follows one pattern. It is created once with null components and
                    // decimal, auto-size and default placer values. Every one of those properties
                    // is then reassigned right after, on every pass, so only the instance itself
                    // persists.
                    var endAxisValue = composer.rememberedValue()
                    val endPosition = EndPosition.INSTANCE
                    if (endAxisValue == empty) {
                        val defaultFormatter = ValueFormatters.decimal()
                        val defaultSize = AutoSizeConstraint()
                        val defaultPlacer = ItemPlacers.vertical()
                        val defaultPlacement = LabelPlacement.Outside
                        val defaultAlignment = LabelAlignment.Center
                        val position: AxisPosition
                        if (EndPosition::class.java == StartPosition::class.java) {
                            position = startPosition
                        } else {
                            if (EndPosition::class.java != EndPosition::class.java) {
                                throw IllegalStateException("Got unknown AxisPosition class ".plus(EndPosition::class.java.name))
                            }
                            position = endPosition
                        }
                        val newAxis = VerticalAxis(position)
                        newAxis.axisLine = null
                        newAxis.tick = null
                        newAxis.guideline = null
                        newAxis.label = null
                        newAxis.tickLength = 4.0f
                        newAxis.valueFormatter = defaultFormatter
                        newAxis.sizeConstraint = defaultSize
                        newAxis.titleComponent = null
                        newAxis.title = null
                        newAxis.labelRotation = 0.0f
                        newAxis.itemPlacer = defaultPlacer
                        newAxis.horizontalLabelPosition = defaultPlacement
                        newAxis.verticalLabelPosition = defaultAlignment
                        composer.updateRememberedValue(newAxis)
                        endAxisValue = newAxis
                    }
                    val endAxis = endAxisValue as VerticalAxis
                    composer.endGroup(false)
                    // The end axis shows a label, axis line, tick and guideline, with decimal
                    // values and a tick length of 4.
                    endAxis.label = endLabel
                    endAxis.axisLine = endAxisLine
                    endAxis.tick = endTick
                    endAxis.guideline = endGuideline
                    endAxis.valueFormatter = endFormatter
                    endAxis.tickLength = 4.0f
                    endAxis.sizeConstraint = endSize
                    endAxis.horizontalLabelPosition = labelPlacement
                    endAxis.verticalLabelPosition = labelAlignment
                    endAxis.itemPlacer = endItemPlacer
                    endAxis.labelRotation = 0.0f
                    endAxis.titleComponent = null
                    endAxis.title = null
                    composer.endGroup(false)
                    // This formatter is remembered outside any replace group and created only on
                    // the first pass, so it keeps the onAction of that pass. A later onAction does
                    // not replace it.
                    var bottomFormatterValue = composer.rememberedValue()
                    if (bottomFormatterValue == empty) {
                        val action = onAction
                        bottomFormatterValue = LabelFormatter(action)
                        composer.updateRememberedValue(bottomFormatterValue)
                    }
                    val bottomFormatter = bottomFormatterValue as ValueFormatter
                    // Bottom labels use the same typeface but are centre-aligned.
                    val bottomLabel = ChartComponents.axisLabel(1, typeface, Layout.Alignment.ALIGN_CENTER, composer, 117465088, 111)
                    // The bottom item placer is created once and reused, also outside a replace
                    // group.
                    var bottomItemPlacerValue = composer.rememberedValue()
                    if (bottomItemPlacerValue == empty) {
                        bottomItemPlacerValue = ItemPlacers.horizontal(2, 1, 12)
                        composer.updateRememberedValue(bottomItemPlacerValue)
                    }
                    val bottomItemPlacer = bottomItemPlacerValue as HorizontalItemPlacer
                    composer.startReplaceGroup(1937342791)
                    val bottomAxisLine = ChartComponents.axisLine(composer)
                    val bottomSize = AutoSizeConstraint()
                    composer.startReplaceGroup(-950067219)
                    var bottomAxisValue = composer.rememberedValue()
                    val bottomPosition = BottomPosition.INSTANCE
                    val topPosition = TopPosition.INSTANCE
                    if (bottomAxisValue == empty) {
                        val defaultFormatter = ValueFormatters.decimal()
                        val defaultSize = AutoSizeConstraint()
                        val defaultPlacer = ItemPlacers.horizontal(0, 0, 15)
                        val position: AxisPosition
                        if (BottomPosition::class.java == TopPosition::class.java) {
                            position = topPosition
                        } else {
                            if (BottomPosition::class.java != BottomPosition::class.java) {
                                throw IllegalStateException("Got unknown AxisPosition class ".plus(BottomPosition::class.java.name))
                            }
                            position = bottomPosition
                        }
                        val newAxis = HorizontalAxis(position)
                        newAxis.axisLine = null
                        newAxis.tick = null
                        newAxis.guideline = null
                        newAxis.label = null
                        newAxis.tickLength = 4.0f
                        newAxis.valueFormatter = defaultFormatter
                        newAxis.sizeConstraint = defaultSize
                        newAxis.titleComponent = null
                        newAxis.title = null
                        newAxis.labelRotation = 0.0f
                        newAxis.itemPlacer = defaultPlacer
                        composer.updateRememberedValue(newAxis)
                        bottomAxisValue = newAxis
                    }
                    val bottomAxis = bottomAxisValue as HorizontalAxis
                    composer.endGroup(false)
                    // The bottom axis draws labels through the onAction-based formatter and an
                    // axis line, with no tick and no guideline.
                    bottomAxis.label = bottomLabel
                    bottomAxis.axisLine = bottomAxisLine
                    bottomAxis.tick = null
                    bottomAxis.guideline = null
                    bottomAxis.valueFormatter = bottomFormatter
                    bottomAxis.tickLength = 4.0f
                    bottomAxis.sizeConstraint = bottomSize
                    bottomAxis.labelRotation = 0.0f
                    bottomAxis.titleComponent = null
                    bottomAxis.title = null
                    bottomAxis.itemPlacer = bottomItemPlacer
                    composer.endGroup(false)
                    composer.startReplaceGroup(-2036948334)
                    val startAxisLine = ChartComponents.axisLine(composer)
                    composer.startReplaceGroup(-525145165)
                    var startFormatterValue = composer.rememberedValue()
                    if (startFormatterValue == empty) {
                        startFormatterValue = ValueFormatters.decimal()
                        composer.updateRememberedValue(startFormatterValue)
                    }
                    val startFormatter = startFormatterValue as ValueFormatter
                    composer.endGroup(false)
                    val startSize = AutoSizeConstraint()
                    composer.startReplaceGroup(-525132720)
                    var startItemPlacerValue = composer.rememberedValue()
                    if (startItemPlacerValue == empty) {
                        startItemPlacerValue = ItemPlacers.vertical()
                        composer.updateRememberedValue(startItemPlacerValue)
                    }
                    val startItemPlacer = startItemPlacerValue as VerticalItemPlacer
                    composer.endGroup(false)
                    composer.startReplaceGroup(-525125149)
                    var startAxisValue = composer.rememberedValue()
                    if (startAxisValue == empty) {
                        val defaultFormatter = ValueFormatters.decimal()
                        val defaultSize = AutoSizeConstraint()
                        val defaultPlacer = ItemPlacers.vertical()
                        val defaultPlacement = LabelPlacement.Outside
                        val defaultAlignment = LabelAlignment.Center
                        val position: AxisPosition
                        if (StartPosition::class.java == StartPosition::class.java) {
                            position = startPosition
                        } else {
                            if (StartPosition::class.java != EndPosition::class.java) {
                                throw IllegalStateException("Got unknown AxisPosition class ".plus(StartPosition::class.java.name))
                            }
                            position = endPosition
                        }
                        val newAxis = VerticalAxis(position)
                        newAxis.axisLine = null
                        newAxis.tick = null
                        newAxis.guideline = null
                        newAxis.label = null
                        newAxis.tickLength = 4.0f
                        newAxis.valueFormatter = defaultFormatter
                        newAxis.sizeConstraint = defaultSize
                        newAxis.titleComponent = null
                        newAxis.title = null
                        newAxis.labelRotation = 0.0f
                        newAxis.itemPlacer = defaultPlacer
                        newAxis.horizontalLabelPosition = defaultPlacement
                        newAxis.verticalLabelPosition = defaultAlignment
                        composer.updateRememberedValue(newAxis)
                        startAxisValue = newAxis
                    }
                    val startAxis = startAxisValue as VerticalAxis
                    composer.endGroup(false)
                    // The start axis keeps only its axis line: no label, tick or guideline.
                    startAxis.label = null
                    startAxis.axisLine = startAxisLine
                    startAxis.tick = null
                    startAxis.guideline = null
                    startAxis.valueFormatter = startFormatter
                    startAxis.tickLength = 4.0f
                    startAxis.sizeConstraint = startSize
                    startAxis.horizontalLabelPosition = labelPlacement
                    startAxis.verticalLabelPosition = labelAlignment
                    startAxis.itemPlacer = startItemPlacer
                    startAxis.labelRotation = 0.0f
                    startAxis.titleComponent = null
                    startAxis.title = null
                    composer.endGroup(false)
                    // The top item placer is created once, like the bottom one, outside a replace
                    // group.
                    var topItemPlacerValue = composer.rememberedValue()
                    if (topItemPlacerValue == empty) {
                        topItemPlacerValue = ItemPlacers.horizontal(2, 0, 14)
                        composer.updateRememberedValue(topItemPlacerValue)
                    }
                    val topItemPlacer = topItemPlacerValue as HorizontalItemPlacer
                    composer.startReplaceGroup(203328723)
                    val topAxisLine = ChartComponents.axisLine(composer)
                    val topGuideline = ChartComponents.axisGuideline(composer)
                    composer.startReplaceGroup(1370287526)
                    var topFormatterValue = composer.rememberedValue()
                    if (topFormatterValue == empty) {
                        topFormatterValue = ValueFormatters.decimal()
                        composer.updateRememberedValue(topFormatterValue)
                    }
                    val topFormatter = topFormatterValue as ValueFormatter
                    composer.endGroup(false)
                    val topSize = AutoSizeConstraint()
                    composer.startReplaceGroup(1370300632)
                    var topAxisValue = composer.rememberedValue()
                    if (topAxisValue == empty) {
                        val defaultFormatter = ValueFormatters.decimal()
                        val defaultSize = AutoSizeConstraint()
                        val defaultPlacer = ItemPlacers.horizontal(0, 0, 15)
                        val position: AxisPosition
                        if (TopPosition::class.java == TopPosition::class.java) {
                            position = topPosition
                        } else {
                            if (TopPosition::class.java != BottomPosition::class.java) {
                                throw IllegalStateException("Got unknown AxisPosition class ".plus(TopPosition::class.java.name))
                            }
                            position = bottomPosition
                        }
                        val newAxis = HorizontalAxis(position)
                        newAxis.axisLine = null
                        newAxis.tick = null
                        newAxis.guideline = null
                        newAxis.label = null
                        newAxis.tickLength = 4.0f
                        newAxis.valueFormatter = defaultFormatter
                        newAxis.sizeConstraint = defaultSize
                        newAxis.titleComponent = null
                        newAxis.title = null
                        newAxis.labelRotation = 0.0f
                        newAxis.itemPlacer = defaultPlacer
                        composer.updateRememberedValue(newAxis)
                        topAxisValue = newAxis
                    }
                    val topAxis = topAxisValue as HorizontalAxis
                    composer.endGroup(false)
                    // The top axis draws an axis line and a guideline, but no labels or ticks.
                    topAxis.label = null
                    topAxis.axisLine = topAxisLine
                    topAxis.tick = null
                    topAxis.guideline = topGuideline
                    topAxis.valueFormatter = topFormatter
                    topAxis.tickLength = 4.0f
                    topAxis.sizeConstraint = topSize
                    topAxis.labelRotation = 0.0f
                    topAxis.titleComponent = null
                    topAxis.title = null
                    topAxis.itemPlacer = topItemPlacer
                    composer.endGroup(false)
                    composer.startReplaceGroup(272463952)
                    // The chart is rebuilt only if some layer instance differs from the last pass.
                    // Because the line layer is remembered, the same instance arrives on each pass
                    // and the chart is reused.
                    val layerArgs = Arrays.copyOf(layers, 1)
                    composer.startReplaceGroup(-568225417)
                    var layersChanged = false
                    for (layer in layerArgs) {
                        layersChanged = layersChanged or composer.changed(layer)
                    }
                    var chartValue = composer.rememberedValue()
                    if (layersChanged || chartValue == empty) {
                        // The chart is given its own copy of the layer array.
                        val layerCopy = Arrays.copyOf(layers, 1)
                        chartValue = CartesianChart(layerCopy)
                        composer.updateRememberedValue(chartValue)
                    }
                    composer.endGroup(false)
                    val chart = chartValue as CartesianChart
                    // Axes are installed through the axis manager's delegates, with PROPERTIES
                    // indices 0 to 3 used for start, top, end and bottom in that order. This runs
                    // on every pass, so the chart always holds the axis instances configured
                    // above.
                    val axisManager = chart.axisManager
                    val startAxisDelegate = axisManager.startAxis
                    val properties = AxisManager.PROPERTIES
                    startAxisDelegate.setValue(axisManager, properties[0], startAxis)
                    val manager = chart.axisManager
                    manager.topAxis.setValue(manager, properties[1], topAxis)
                    manager.endAxis.setValue(manager, properties[2], endAxis)
                    manager.bottomAxis.setValue(manager, properties[3], bottomAxis)
                    composer.endGroup(false)
                    // All four insets are zero.
                    val insets = ChartInsets(zero, zero, zero, zero)
                    val placeholder = ChartPlaceholder.INSTANCE
                    // The host receives the chart together with the producer, modifier, marker,
                    // scroll state and zoom state from the shared fields. A field holding a
                    // different type fails its cast here.
                    ChartHosts.chartHost(chart, model as ModelProducer, config as Modifier, state as ChartMarker, onClick as ScrollState, extra as ZoomState, null, false, insets, placeholder, null, null, composer, 1176768584, 6)
                }
                return Unit
            }
        }
    }
}
