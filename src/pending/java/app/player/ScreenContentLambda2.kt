/*
 * Bundles nine unrelated callbacks into one Function1 whose caseIndex picks the branch that invoke
 * runs, and each branch casts the five Any? fields to the types it needs. The two secondary
 * constructors fix caseIndex to 0 or 1, and other branches are reached through the primary
 * constructor. Branches build list or grid content from the scope argument, register playback
 * listeners, attach a popup view, forward back-stack entries, draw a text cursor, or fill a
 * request object. A caseIndex paired with fields of other types fails with ClassCastException
 * inside invoke.
 */
package app.player

import B0.P_2
import C0.O_2
import C0.T_2
import D1.J_2
import G0.t1_2
import J0.a0_2
import android.os.Bundle
import android.view.WindowManager
import app.games.detail.MultiSlotItemLambda
import app.games.detail.RowItemLambda
import app.games.ui.GameCardItem
import app.games.ui.GameListItems
import app.paging.PagedHeaderLambda
import app.paging.ui.PagedListSingletons
import app.state.Callback
import app.state.GamesEventDetail
import app.ui.content.ActionDispatcher
import app.ui.content.GameScreenLambda
import app.ui.content.ItemContentLambda
import app.ui.content.ListContentTypeLambda
import gallery.GallerySection
import gallery.state.ClockSyncState
import gallery.ui.GalleryGridFillerLambda
import gallery.ui.GalleryGridItemLambda
import gallery.ui.GalleryGridSingletons
import kotlin.jvm.internal.Ref
import app.util.N4_2
import app.util.h5_2
import app.ui.b4_2
import app.ui.s3_2
import app.ui.x2_2
import app.ui.z2_2
import u1.G_2
import v1.O0_2
import v1.f0_2
import x0.M_2
import x0.X_2
import x0.k0_2

class ScreenContentLambda2(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val callback: Any?,
    @JvmField val callbackAlt: Any?,
    @JvmField val navigator: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * onOpenExternal and onRegisterPlayer go to callback and callbackAlt, which branch 1 passes to
     * GameListItems in that order, while playbackMode goes to navigator for GameScreenLambda.
     */
    constructor(
        initialIndex: GamesEventDetail,
        status: ActionDispatcher,
        playbackMode: a0_2,
        onOpenExternal: ActionDispatcher,
        onRegisterPlayer: ActionDispatcher,
    ) : this(
        primary = initialIndex,
        secondary = status,
        callback = onOpenExternal,
        callbackAlt = onRegisterPlayer,
        navigator = playbackMode,
        caseIndex = 1,
    )

    /**
     * Parameter order differs from field order: timestampMs lands in navigator and clockSyncState
     * in callbackAlt, which puts them back in parameter order when branch 0 passes them to
     * PlaybackPositionListenerImpl.
     */
    constructor(
        throwable: Map<*, *>,
        nowUs: T0.w_2,
        interruptions: T0.w_2,
        timestampMs: a0_2,
        clockSyncState: T0.w_2,
    ) : this(
        primary = throwable,
        secondary = nowUs,
        callback = interruptions,
        callbackAlt = clockSyncState,
        navigator = timestampMs,
        caseIndex = 0,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val map = linkedMapOf<Any?, Any?>()
                for (entry in (primary as Map<*, *>).entries) {
                    // One listener is built per map entry; the result map keys each listener to
                    // the entry's value, and that same value, cast to a player, gets the listener
                    // added through l_2.a.
                    val listener = PlaybackPositionListenerImpl(
                        secondary as T0.w_2,
                        entry,
                        callback as T0.w_2,
                        navigator as a0_2,
                        callbackAlt as T0.w_2,
                    )
                    map[listener] = N4_2.b(entry)
                    val player = N4_2.b(entry) as p3.x_2
                    player.l_2.a(listener)
                }
                return t1_2(map, 1)
            }

            1 -> {
                val scope = obj as r0.f_2
                val onGameAction = secondary as ActionDispatcher
                val detail = primary as GamesEventDetail
                // Content is added in call order: the card, the screen, then one item per game,
                // with a content type built over the same games list.
                val card = GameCardItem(detail, onGameAction, 0)
                r0.f_2.n(scope, R0.a_2(card, true, 129725213))
                val screen = GameScreenLambda(detail, 6, navigator as a0_2)
                r0.f_2.n(scope, R0.a_2(screen, true, -1923943290))
                val games = detail.games
                val size = games.size
                val contentType = P_2(1, games)
                val listItems = GameListItems(
                    games,
                    detail,
                    callback as ActionDispatcher,
                    callbackAlt as ActionDispatcher,
                    0,
                )
                scope.o(size, null, contentType, R0.a_2(listItems, true, -1091073711))
                x2_2.e(scope)
                return Unit
            }

            2 -> {
                val popup = primary as W1.u_2
                val params: WindowManager.LayoutParams = popup.H0
                // The popup view is added through its window manager with its stored layout params
                // before l() is called with the remaining fields.
                popup.G0.addView(popup, params)
                val testTag = callbackAlt as String
                val layoutDirection = navigator as S1.k_2
                popup.l(secondary as (() -> Unit)?, callback as W1.y_2, testTag, layoutDirection)
                return t1_2(popup, 4)
            }

            3 -> {
                val gridScope = obj as s0.k_2
                val gallery = primary as ClockSyncState
                pd.m.m0(gallery.sections).forEachIndexed { index, item ->
                    val section = item as GallerySection
                    // Separator singletons go before the second and third sections only; later
                    // sections get none.
                    if (index == 1) {
                        z2_2.b(gridScope, null, GalleryGridSingletons.beforeSecondSection)
                    }
                    if (index == 2) {
                        z2_2.b(gridScope, null, GalleryGridSingletons.beforeThirdSection)
                    }
                    val header = GameScreenLambda(section, 15, callback)
                    z2_2.b(gridScope, null, R0.a_2(header, true, -2065930649))
                    val columns = gallery.columns
                    // number of cells in the last, incomplete row
                    val remainder = section.items.size.mod(columns)
                    val items = section.items
                    // Example: 7 items in 3 columns give remainder 1, so the last row starts at 6
                    // and 2 filler cells follow; 6 items give remainder 0, so lastRowStart is 3
                    // and no filler is added.
                    val lastRowStart = items.size - (if (remainder == 0) columns else remainder)
                    val cells = GalleryGridItemLambda(
                        items,
                        lastRowStart,
                        gallery,
                        secondary as (Any?, Any?) -> Unit,
                        section,
                        callbackAlt as (Any?) -> Unit,
                        navigator as (Any?) -> Unit,
                    )
                    gridScope.m(items.size, null, null, ListContentTypeLambda(12, items), R0.a_2(cells, true, 1229287273))
                    if (remainder != 0) {
                        // pad the last row with empty cells
                        val emptyCells = columns - remainder
                        val filler = GalleryGridFillerLambda(gallery, emptyCells)
                        s0.k_2.n(gridScope, emptyCells, null, R0.a_2(filler, true, -1920181600), 14)
                    }
                }
                return Unit
            }

            4 -> {
                val scope = obj as r0.f_2
                val list = primary as ArrayList<*>
                // The secondary list is only added when the primary list has items; an empty
                // primary list replaces both with 3 placeholder items.
                if (!list.isEmpty()) {
                    val size = list.size
                    val contentType = P_2(4, list)
                    val itemContent = MultiSlotItemLambda(list, 0, callback as (Any?) -> Unit)
                    scope.o(size, null, contentType, R0.a_2(itemContent, true, -632812321))
                    val list1 = secondary as List<*>
                    val size1 = list1.size
                    val contentType1 = ListContentTypeLambda(15, list1)
                    val rowContent = RowItemLambda(list1, callbackAlt as (Any?) -> Unit, 0)
                    scope.o(size1, null, contentType1, R0.a_2(rowContent, true, -632812321))
                } else {
                    val placeholder = ItemContentLambda(navigator as Callback, 2)
                    r0.f_2.p(scope, 3, null, R0.a_2(placeholder, true, -1243824032), 6)
                }
                return Unit
            }

            5 -> {
                // The flag is set before the lookup, even when the entry is not found.
                val entry = obj as n4.l
                (primary as Ref.BooleanRef).element = true
                val entries = secondary as ArrayList<n4.l>
                val index = entries.indexOf(entry)
                // restoredCount marks how many entries earlier calls already forwarded, so each
                // call passes the slice from that mark up to and including the entry, then moves
                // the mark past it. With the mark at 0 and the entry at index 2, entries 0 to 2 go
                // out and the mark becomes 3. An entry before the mark makes subList throw; an
                // entry not in the list forwards an empty list and leaves the mark unchanged.
                val restored: List<n4.l> = if (index != -1) {
                    val restoredCount = callback as Ref.IntRef
                    val end = index + 1
                    val sublist = entries.subList(restoredCount.element, end)
                    restoredCount.element = end
                    sublist
                } else {
                    emptyList()
                }
                (callbackAlt as n4.F_2).a(entry.X, navigator as Bundle?, entry, restored)
                return Unit
            }

            6 -> {
                val drawScope = obj as G_2
                drawScope.b()
                val cursorAlpha = (primary as z0.m).b.i()
                // Nothing is drawn when the alpha is exactly zero.
                if (cursorAlpha != 0.0f) {
                    val selection = (callback as J1.y_2).b
                    J_2.c
                    // The upper 32 bits of the packed selection value are taken as the text offset
                    // passed through the mapping.
                    val offset = (secondary as J1.s_2).b((selection shr 32).toInt())
                    val layoutResult: k0_2? = (callbackAlt as M_2).d()
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.a.c(offset)
                    } else {
                        b1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val cursorWidth = drawScope.W(X_2.a)
                    // Half the stroke width offsets the x position at both bounds; start and end
                    // share cursorX, differing only in their second coordinate.
                    val halfWidth = cursorWidth / 2
                    // keep the cursor line inside the drawing bounds
                    val cursorX = h5_2.a(
                        h5_2.c(cursorRect.a + halfWidth, b1.e_2.d(drawScope.T.i()) - halfWidth),
                        halfWidth,
                    )
                    val start = b4_2.a(cursorX, cursorRect.b)
                    val end = b4_2.a(cursorX, cursorRect.d)
                    e1.d_2.i0(drawScope, navigator as c1.p_2, start, end, cursorWidth, 0, cursorAlpha, 432)
                }
                return Unit
            }

            7 -> {
                val scope = obj as r0.f_2
                val header = primary as ((Any?, Any?) -> Unit)?
                if (header != null) {
                    r0.f_2.n(scope, R0.a_2(PagedHeaderLambda(header, 1), true, 1320004433))
                }
                val pagingItems = secondary as q4.c_2
                // Prepend state B_2 adds nothing, A_2 adds the prependLoading item, and z_2 adds
                // the error item from s3_2.d with errorStyle; the append state below follows the
                // same split but adds two loading items.
                val prepend = pagingItems.c().b
                val errorStyle = callback as O_2
                if (prepend !is p4.B_2) {
                    if (prepend is p4.A_2) {
                        r0.f_2.n(scope, PagedListSingletons.prependLoading)
                    } else if (prepend is p4.z_2) {
                        s3_2.d(scope, errorStyle)
                    }
                }
                // A refresh in state z_2 adds its own error item even when prepend already added
                // one.
                if (pagingItems.c().a is p4.z_2) {
                    s3_2.d(scope, errorStyle)
                }
                val refreshLoading = pagingItems.c().a is p4.A_2
                val itemContent = callbackAlt as R0.a_2
                // 20 placeholder items are added only while refresh is A_2 and no items are loaded
                // yet; once the count is above zero they are no longer emitted.
                if (refreshLoading && pagingItems.b() == 0) {
                    val placeholder = s0.j_2(1, itemContent)
                    r0.f_2.p(scope, 20, null, R0.a_2(placeholder, true, 710122554), 6)
                }
                val count = pagingItems.b()
                val items = MultiSlotItemLambda(pagingItems, 4, itemContent)
                r0.f_2.p(scope, count, null, R0.a_2(items, true, -1538731060), 6)
                val append = pagingItems.c().c
                if (append !is p4.B_2) {
                    if (append is p4.A_2) {
                        r0.f_2.n(scope, PagedListSingletons.appendLoading)
                        r0.f_2.n(scope, PagedListSingletons.appendLoadingFooter)
                    } else if (append is p4.z_2) {
                        r0.f_2.n(scope, PagedListSingletons.appendError)
                        s3_2.d(scope, errorStyle)
                    }
                }
                // The footer needs at least one loaded item, so an empty list never shows it,
                // while the header at the top has no such check.
                val footer = navigator as ((Any?, Any?) -> Unit)?
                if (footer != null && pagingItems.b() > 0) {
                    r0.f_2.n(scope, R0.a_2(PagedHeaderLambda(footer, 2), true, 1610630408))
                }
                return Unit
            }

            else -> {
                val request = obj as z0.z_2
                // e, f and g come from the holder's state; when it holds none all three are set to
                // null, while h, i, c and d are still copied from the fields.
                val state = (secondary as z0.f_2).a
                request.h = primary as J1.y_2
                request.i = callback as J1.m
                request.c = callbackAlt as T_2
                request.d = navigator as x0.n_2
                request.e = state?.E0
                request.f = state?.F0
                request.g = if (state != null) u1.g_2.i(state, f0_2.q) as O0_2 else null
                return Unit
            }
        }
    }
}
