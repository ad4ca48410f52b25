/*
 * Runs one of seven bodies picked by kind, and each body reads the six untyped fields through its
 * own casts. Kind 0 adds bottom-sheet accessibility actions, 1 and 2 fill lazy grids, 3 builds a
 * camera preview view, 4 and the fallback fill lazy lists, and 5 places box children. The fields
 * mean different things for each kind, so pairing a kind with fields or an argument of other types
 * fails with a ClassCastException. Every branch returns Unit except kind 3, which returns the
 * preview view.
 */
package app.ui.compose

import actions.SwitchLambda
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.games.search.BestGamesState
import app.camera.CameraBindTask
import capture.CameraSelection
import com.google.common.util.concurrent.ListenableFuture
import common.addListFooter
import common.gridItem
import company.CompanyDetailState
import companyui.CompanyHeaderContent
import companyui.CompanyListRenderer
import app.flow.transform.GalleryContentLambda
import content.KeyedCallbackLambda
import app.flow.transform.TaggedLambda
import deals.ListScreenState
import games.GameClickHandler
import games.GameComposables
import app.library.ui.GameListItemLambda
import app.library.ui.GamesScreenLambda
import app.library.ui.ListItemRenderer
import games.SectionTitleLambda
import app.ui.components.AnimatedHeaderLambda
import grid.GridHeaderLambda
import grid.ListContent
import home.HomeScreenState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.ui.content.ContentLambda
import app.ui.content.GameScreenLambda
import lists.ListIndexLambda
import model.FavoriteAction
import navigation.Callback
import games.ui.ActionDispatcher
import games.ui.PriceItemsContent
import studio.CompanyGameGroups
import companies.CompanyGames
import companies.EventPayload
import theme.Palette
import app.widget.WidgetLayoutContent

// Several one-argument lambdas share this class; [kind] selects the body that runs.
class ScreenLambda(
    val state: Any?,
    val data: Any?,
    val handler: Any?,
    val options: Any?,
    val action: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Any kind other than 0 to 5, including negative values, reaches the company-detail branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Accessibility actions of the bottom sheet.
            val receiver = arg as SemanticsPropertyReceiver
            val onDismiss = action as Function0<*>
            // Dismiss is always added, labelled by the string in data; the sheet's current anchor
            // then decides whether Expand or Collapse is added as well.
            receiver[SemanticsActions.Dismiss] = AccessibilityAction(data as String, ActionWrapper(0, onDismiss))
            val sheetState = state as SheetState
            val currentValue = sheetState.anchoredDraggableState.currentValue
            val scope = extra as CoroutineScope
            // From PartiallyExpanded only Expand is offered, labelled by handler. From any other
            // value, Collapse (labelled by options) is added only when PartiallyExpanded is one of
            // the anchors, so a sheet without that anchor gets neither action.
            if (currentValue == SheetValue.PartiallyExpanded) {
                receiver[SemanticsActions.Expand] =
                    AccessibilityAction(handler as String, SwitchLambda(sheetState, scope, sheetState, 2))
            } else if ((sheetState.anchoredDraggableState.anchors.anchorMap as Map<*, *>)
                    .containsKey(SheetValue.PartiallyExpanded)
            ) {
                receiver[SemanticsActions.Collapse] =
                    AccessibilityAction(options as String, TaggedLambda(sheetState, 8, scope))
            }
            Unit
        }
        1 -> {
            // Home grid: up next, chart, subscription, one section per list and the footer.
            val scope = arg as LazyGridScope
            val onGameClick = data as Function1<*, *>
            val callback = handler as Callback
            val homeState = state as HomeScreenState
            scope.gridItem("up next", R0.a_2(ContentLambda(homeState, onGameClick, callback, 5), true, 1302146156))
            val onSectionClick = options as Function1<*, *>
            scope.gridItem("chart", R0.a_2(GameScreenLambda(homeState, 12, onSectionClick), true, -1449046813))
            // The subscription item appears only when isSubscribed equals false; otherwise it is
            // skipped and action is never read.
            if (homeState.isSubscribed == false) {
                val onSubscribe = action as Function0<*>
                scope.gridItem(
                    "subscription",
                    R0.a_2(GamesScreenLambda(0, onSubscribe), true, -815891449),
                )
            }
            // Sections follow the map's iteration order. A section whose list is empty emits
            // neither its title nor its items, though its header and item-action lambdas are still
            // built.
            for (entry in homeState.sections.entries) {
                val listType = entry.key as FavoriteAction
                val games = entry.value as List<*>
                val titleRes = listType.titleRes
                val header = SectionTitleLambda(onSectionClick, listType, 1)
                val isWishlist = listType == FavoriteAction.WISHLIST
                val onItemAction = KeyedCallbackLambda(extra as Function2<*, *, *>, 24, listType)
                if (games.isNotEmpty()) {
                    scope.gridItem(titleRes, R0.a_2(WidgetLayoutContent(header, titleRes, 2), true, -1711189964))
                    // The two ListIndexLambda objects over the section's list fill the key and
                    // contentType slots of LazyGridScope.items, and the span slot is left null.
                    scope.items(
                        games.size,
                        ListIndexLambda(7, games),
                        null,
                        ListIndexLambda(8, games),
                        R0.a_2(
                            GameListItemLambda(games, data as Function1<*, *>, onItemAction, true, isWishlist),
                            true,
                            699646206,
                        ),
                    )
                }
            }
            // The footer is added last, after every section, whatever the subscription state.
            scope.gridItem("footer", GameComposables.footer)
            Unit
        }
        2 -> {
            // Grid with a header, the main items and an optional second block.
            val scope = arg as LazyGridScope
            scope.gridItem(null, R0.a_2(GridHeaderLambda(handler as Function2<*, *, *>, 0), true, 1737461699))
            val items = state as List<*>
            val palette = options as Palette
            // The main items pass only a contentType lambda and leave key and span null.
            scope.items(
                items.size,
                null,
                null,
                ListIndexLambda(9, items),
                R0.a_2(ListContent(items, palette, action as Function1<*, *>, 1), true, 699646206),
            )
            val moreItems = data as List<*>
            // An empty moreItems list drops the second header as well as its items; both blocks
            // share the palette and the action callback.
            if (moreItems.isNotEmpty()) {
                scope.gridItem(null, R0.a_2(AnimatedHeaderLambda(1, extra as Function0<*>), true, -308797538))
                scope.items(
                    moreItems.size,
                    null,
                    null,
                    ListIndexLambda(10, moreItems),
                    R0.a_2(ListContent(moreItems, palette, action as Function1<*, *>, 0), true, 699646206),
                )
            }
            Unit
        }
        3 -> {
            // Creates the camera preview view and binds the camera once the provider is ready.
            val context = state as Context
            // The main executor runs the bind listener below, so the camera binding happens on the
            // main thread.
            val executor = ContextCompat.getMainExecutor(context)
            val controller = c0.d_2(context)
            app.util.Q4_2.a()
            controller.r = true
            app.util.Q4_2.a()
            controller.q = false
            app.util.Q4_2.a()
            // handler serves as the lifecycle owner both here and for CameraBindTask below.
            controller.B = handler as LifecycleOwner
            controller.j()
            val previewView = c0.l(context)
            previewView.setController(controller)
            val onStateChange = StateUpdateLambda(extra as J0.a0_2, 3)
            val cameraSelection = options as CameraSelection
            val providerFuture = data as ListenableFuture<*>
            val lifecycleOwner = handler as LifecycleOwner
            val onBound = action as Function2<*, *, *>
            // Once the provider future completes, CameraBindTask is handed to the main executor,
            // and previewView is returned without waiting for it.
            providerFuture.addListener(
                CameraBindTask(providerFuture, previewView, executor, cameraSelection, lifecycleOwner, onStateChange, onBound),
                executor,
            )
            previewView
        }
        // Builds a list screen made of a top section, one item per entry and a footer.
        4 -> {
            val scope = arg as LazyListScope
            val callback = handler as Callback
            val onOptionSelected = options as Function1<*, *>
            val listState = state as ListScreenState
            val onEntryClick = data as Function1<*, *>
            scope.item(
                content = R0.a_2(
                    ScreenSectionLambda(listState, onEntryClick, callback, onOptionSelected, 7),
                    true,
                    1136387511,
                ),
            )
            // entries is copied into a list so that the item count and the index lambdas read one
            // fixed snapshot.
            val entries = listState.entries.toList()
            // Here key is null and ListIndexLambda(17) fills the contentType slot of
            // LazyListScope.items.
            scope.items(
                entries.size,
                null,
                ListIndexLambda(17, entries),
                R0.a_2(
                    PriceItemsContent(
                        entries,
                        action as BestGamesState,
                        data as Function1<*, *>,
                        handler as Callback,
                        extra as Function1<*, *>,
                    ),
                    true,
                    -632812321,
                ),
            )
            scope.addListFooter()
            Unit
        }
        5 -> {
            // Places every child of the box.
            val placementScope = arg as s1.U_2
            // Index i pairs placeables[i] with the measurable at data[i], so data must hold at
            // least as many entries. Every placeable must also be non-null by this point, because
            // each one is cast to Placeable.
            val placeables = state as Array<Placeable?>
            // The two IntRef elements are read again for each child, so the values they hold at
            // placement time are the ones used.
            placeables.forEachIndexed { index, placeable ->
                q0.s_2.b(
                    placementScope,
                    placeable as Placeable,
                    (data as List<*>)[index] as Measurable,
                    (handler as MeasureScope).layoutDirection,
                    (options as Ref.IntRef).element,
                    (action as Ref.IntRef).element,
                    (extra as q0.t_2).a,
                )
            }
            Unit
        }
        else -> {
            // Company details: header, summary, games grouped by role and the trailing item.
            val scope = arg as LazyListScope
            val detailState = state as CompanyDetailState
            val description = detailState.company?.description
            val loading = detailState.loading
            val callback = data as Callback
            // The header shows while loading or once the company has a description; a null company
            // gives a null description.
            if (loading || description != null) {
                scope.item(
                    content = R0.a_2(CompanyHeaderContent(loading, callback, description, 1), true, -1993666896),
                )
            }
            val screenState = handler as J0.a0_2
            val dispatcher = options as ActionDispatcher
            // The section item is added on every pass, whether loading or not.
            scope.item(
                content = R0.a_2(
                    ScreenSectionLambda(detailState, screenState, callback, dispatcher, 10),
                    true,
                    478462662,
                ),
            )
            val games = detailState.company?.games
            if (games is CompanyGameGroups) {
                val gameDispatcher = action as ActionDispatcher
                // mapOf keeps insertion order, so roles appear as developed-and-published, then
                // developed, then published. Empty groups are filtered out, so with only published
                // games a single header and its items are emitted.
                val gamesByRole = mapOf(
                    EventPayload.DevelopedAndPublished to games.developedAndPublished,
                    EventPayload.Developed to games.developed,
                    EventPayload.Published to games.published,
                ).filter { it.value.isNotEmpty() }
                for ((role, roleGames) in gamesByRole) {
                    // Each role gets a header item before its games.
                    scope.item(content = R0.a_2(GalleryContentLambda(role, 22), true, -624045609))
                    if (roleGames.isNotEmpty()) {
                        scope.items(
                            roleGames.size,
                            null,
                            ListIndexLambda(27, roleGames),
                            R0.a_2(ListItemRenderer(roleGames, gameDispatcher, roleGames, 8), true, -1091073711),
                        )
                    }
                }
            } else if (games is CompanyGames) {
                // A CompanyGames value is rendered as one item; when games is null or of any other
                // type, no games item appears.
                val onGameClick = extra as GameClickHandler
                scope.item(content = R0.a_2(CompanyListRenderer(games, onGameClick, 1), true, -1351260345))
            }
            // The trailing item is held back until loading ends.
            if (!loading) {
                scope.item(content = R0.a_2(GalleryContentLambda(detailState, 21), true, -1872736376))
            }
            Unit
        }
    }
}
