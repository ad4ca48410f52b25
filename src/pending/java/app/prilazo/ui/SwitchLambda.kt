/*
 * Bundles many unrelated two-argument callbacks in one class: `kind` picks the branch of `invoke`,
 * and `target` is the one captured object that branch casts and uses. Some branches are pure
 * computations that return a value: rectangle tests, sheet anchors, offsets, copied lists and
 * transition checks. Many branches emit Compose UI: the price row, the widget bodies, the review
 * header, toolbar icons and cards. The rest feed change sets to observers or to the recomposer, or
 * update hint holders and references. Each call depends only on `target`, `kind` and the two
 * arguments, so one instance can be invoked any number of times.
 */
package app.prilazo.ui

import android.graphics.RectF
import app.gamedetail.GameDetailState
import app.games.search.OpenCriticState
import app.games3.EshopPrice
import app.games3.ReviewScore
import app.games3.discountedPriceText
import app.games3.regularPriceText
import app.player.ActivityFinisher
import app.player.ActivityFinisherContent
import app.toolbar.ToolbarAction
import app.ui.compose2.AppColors
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.widget.CalendarContent
import app.widget.DashboardWidget
import app.widget.GameCalendarWidgetSupport
import app.widget.GameWidgetConfigScreen
import app.widget.ReleaseCalendarWidget
import app.widget.WidgetGame
import app.widget.WidgetTheme
import com.google.android.gms.internal.measurement.A2_2
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.widget.system.GameWidgetConfigActivity
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Switch-based lambda; the kind selects the body.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Wraps an existing two-argument function as kind 8. The argument must be a `Lambda` instance,
     * or the cast fails when the object is constructed.
     */
    constructor(function: Function2<*, *, *>) : this(function as Lambda<*>, 8)

    /**
     * Each branch casts `p0`, `p1` and `target` to the types it expects, so an argument of the
     * wrong type for a kind ends in a ClassCastException. Any kind outside 0 to 28, negative
     * values included, falls through to the last branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> {
                val first = p0 as RectF
                val second = p1 as RectF
                val firstRect = c1.M_2.L(first)
                val secondRect = c1.M_2.L(second)
                // The rule is chosen by the integer `T` of `target`: the value 10 delegates to `f`
                // on the two converted rects, and every other value uses the center test below.
                return when ((target as B0.q_2).T) {
                    10 -> firstRect.f(secondRect)
                    else -> {
                        // the center of the first rect has to lie inside the second one
                        val center = firstRect.a()
                        // The bounds are half-open: a center exactly on the left or top edge
                        // counts as inside, and one on the right or bottom edge does not. For
                        // example, with a second rect spanning 0 to 10, a center x of 0 passes and
                        // a center x of 10 fails.
                        secondRect.a <= b1.b_2.e(center) &&
                            b1.b_2.e(center) < secondRect.c &&
                            secondRect.b <= b1.b_2.f(center) &&
                            b1.b_2.f(center) < secondRect.d
                    }
                }
            }
            1 -> {
                // The incoming number is widened or narrowed to Float before it is handed to `k`
                // on `target.e`, so Int or Double arguments are accepted too.
                val value = (p0 as Number).toFloat()
                (target as E0.o_2).e.k(value)
                return Unit
            }
            2 -> {
                val size = (p0 as S1.j_2).a
                val maxHeight = S1.a_2.h((p1 as S1.a_2).a)
                val sheetState = target as G0.s2_2
                val anchorsLambda = G0.h1_2(maxHeight, size, sheetState)
                val anchorsConfig = H0.t_2()
                // The anchor map only exists after `anchorsLambda` has filled `anchorsConfig`, so
                // this call must come before `anchorsConfig.a` is read.
                anchorsLambda.invoke(anchorsConfig)
                val anchors = anchorsConfig.a
                val draggableAnchors = H0.B_2(anchors)
                val currentValue = sheetState.c.e.value
                fun bestSheetValue(sheetValue: G0.t2_2): G0.t2_2? {
                    if (anchors.containsKey(sheetValue)) return sheetValue else return null
                }
                // Hidden stays Hidden. Both Expanded and PartiallyExpanded resolve to the first of
                // PartiallyExpanded, Expanded and Hidden that the new anchor map contains, with
                // Hidden as the last resort. This means an Expanded sheet still moves to
                // PartiallyExpanded whenever that anchor exists.
                val targetValue =
                    when (currentValue as G0.t2_2) {
                        G0.t2_2.Hidden -> {
                            G0.t2_2.Hidden
                        }

                        G0.t2_2.Expanded,
                        G0.t2_2.PartiallyExpanded -> {
                            // Example: if the anchors hold only Hidden and Expanded, a
                            // PartiallyExpanded sheet resolves to Expanded. If they hold only
                            // Hidden, it resolves to Hidden.
                            bestSheetValue(G0.t2_2.PartiallyExpanded)
                                ?: bestSheetValue(G0.t2_2.Expanded)
                                ?: G0.t2_2.Hidden
                        }
                    }
                // The caller gets both the rebuilt anchors and the value the sheet should settle
                // on, computed together from the same anchor map.
                return Pair(draggableAnchors, targetValue)
            }
            3 -> {
                val composer = p0 as J0.p_2
                // When the low two bits of the flags equal 2 and `composer.x()` returns true, only
                // `K()` is called and no content is emitted. The branches that test `0xb` instead
                // follow the same pattern with a wider mask.
                if (((p1 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c(V0.o_2.T, "indicatorRipple")
                    val clipped = app.ui.B3_2.a(modifier, G0.n2.a(5, composer))
                    val ripple = G0.b2_2.c(false, 0.0f, 0L, composer, 0, 7)
                    // The clipped modifier, the `target` object and the ripple are combined into
                    // one modifier, which is passed to `q0.s_2.a` as its only content.
                    q0.s_2.a(androidx.compose.foundation.f_2.a(clipped, target as H0.E_2, ripple), composer, 0)
                }
                return Unit
            }
            4 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Kind 4 renders the activity finisher's content for `target`.
                    ActivityFinisherContent(target as ActivityFinisher, composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // row: title, flexible spacer, column with the prices
                    val verticalAlignment = V0.b_2.A0
                    val modifier = V0.o_2.T
                    // The row is built in a fixed order. First `V()` is called, then `composer.O`
                    // decides between creating the node with `nodeFactory` and calling `e0()`.
                    // After that the measure policy, locals, key hash and modifier are set. The
                    // column below repeats the same order.
                    val rowMeasurePolicy = q0.l0_2.b(q0.n_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = V0.a_2.d(composer, modifier)
                    val nodeFactory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    val setMeasurePolicy = u1.k_2.g
                    J0.d_2.V(setMeasurePolicy, composer, rowMeasurePolicy)
                    val setLocals = u1.k_2.f
                    J0.d_2.V(setLocals, composer, rowLocals)
                    val setKeyHash = u1.k_2.j
                    // The key hash is written only when `composer.O` is true or `G()` reports a
                    // different value than the one captured before the node was opened.
                    if (composer.O || composer.G() != rowKeyHash) {
                        A2_2.q(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = u1.k_2.d
                    J0.d_2.V(setModifier, composer, rowModifier)
                    val rowScope = q0.o0.a
                    val price = target as EshopPrice
                    val title = price.title
                    composer.S(1860222878)
                    // A null title falls back to a fixed string resource, so the row always shows
                    // some text.
                    val titleText = title ?: app.ui.F3_2.b(2131886278, composer)
                    composer.p(false)
                    G0.I3_2.b(titleText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                    // The spacer is given the same base modifier transformed through the row scope
                    // with 1.0f and true.
                    q0.e_2.b(composer, rowScope.a(modifier, 1.0f, true))
                    val horizontalAlignment = V0.b_2.E0
                    val columnMeasurePolicy = q0.w_2.a(q0.n_2.c, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = V0.a_2.d(composer, modifier)
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, columnMeasurePolicy)
                    J0.d_2.V(setLocals, composer, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        A2_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    J0.d_2.V(setModifier, composer, columnModifier)
                    // `discountedPriceText` returning non-null is the only condition that shows
                    // the regular price as a second line.
                    val discountedPrice = discountedPriceText(price, composer)
                    composer.S(-562740585)
                    // Each `S` call with a fixed integer is closed by `p(false)` before the next
                    // sibling, so the conditional line sits in its own bracket whether or not it
                    // is emitted.
                    if (discountedPrice != null) {
                        // the regular price is shown struck through above the discounted one
                        val regularPrice = regularPriceText(price, composer)
                        val struckStyle = D1.K_2.a(
                            (composer.k(AppColorsLocal.LocalTypography) as G0.R3_2).l, 0L, 0L, null, null, 0L,
                            O1.j_2.d, null, 0, 0L, null, null, 16773119
                        )
                        G0.I3_2.b(
                            regularPrice, null,
                            c1.v_2.b((composer.k(AppColorsLocal.LocalColors) as AppColors).contentColor, 0.8f, 0.0f, 0.0f, 0.0f, 14),
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, struckStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.p(false)
                    // The discounted text is fetched a second time, so both places read it the
                    // same way within one pass.
                    val currentPrice = discountedPriceText(price, composer)
                    composer.S(-562740055)
                    // Example: with a discount, the struck regular price appears above and the
                    // discounted price is shown here. Without one, only this line appears and it
                    // shows the regular price.
                    val shownPrice = currentPrice ?: regularPriceText(price, composer)
                    composer.p(false)
                    val headline = (composer.k(AppColorsLocal.LocalTypography) as G0.R3_2).h
                    val fontWeight = I1.k_2.x0
                    // The price style is the headline style with a size of 18 from `r7.s_2.g` and
                    // the weight `x0`.
                    val priceStyle = D1.K_2.a(headline, 0L, r7.s_2.g(18), fontWeight, null, 0L, null, null, 0, 0L, null, null,
                        16777209)
                    G0.I3_2.b(shownPrice, null, (composer.k(AppColorsLocal.LocalColors) as AppColors).contentColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 0, 0, 65530)
                    // The two `p(true)` calls close the nodes opened above, the column first and
                    // then the row.
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }
            6 -> {
                val changes = p0 as Set<Any?>
                val recomposer = target as J0.y0_2
                // The change set is merged while holding `recomposer.c`, and the result of `t()`
                // is carried out of the lock.
                val continuation = synchronized(recomposer.c) {
                    // Changes are only recorded when the state is Idle or later in its ordering.
                    // Otherwise nothing is added and no continuation is resumed.
                    if ((recomposer.s.value as J0.s0_2) >= J0.s0_2.Idle) {
                        val invalidated = recomposer.h
                        if (changes is L0.f_2<*>) {
                            // walk the occupied slots of the backing scatter set
                            val scatterSet = changes.T
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The metadata is read in 64-bit groups. A metadata array of length 1
                            // gives -1 here, and the walk is skipped entirely.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A group is only entered when this bit test does not report
                                    // all eight metadata bytes as unoccupied, so fully unoccupied
                                    // groups cost one check.
                                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // The count is 8 for every group except the last. There,
                                        // `i - lastIndex` is 0, its inverse shifted right by 31
                                        // gives 1, and the count becomes 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A metadata byte below 128 marks an occupied slot.
                                            // Only those slots are read from `elements`.
                                            if ((slot and 0xffL) < 128L) {
                                                // Group `i` covers elements `i*8` to `i*8+7`. For
                                                // example, group 2 with byte 3 reads element 19.
                                                val element = elements[(i shl 3) + j]
                                                // Elements of type `T0.D_2` are recorded only when
                                                // `f(1)` returns true. All other elements are
                                                // recorded unconditionally.
                                                if (element !is T0.D_2 || element.f(1)) {
                                                    invalidated.a(element)
                                                }
                                            }
                                            // The shift moves the next slot's byte into the low
                                            // eight bits for the following test.
                                            slot = slot shr 8
                                        }
                                        // A short group only happens on the last pass, so the walk
                                        // ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // This is the plain-set path for any other Set implementation, with
                            // the same filter as the scatter-set walk.
                            for (element in changes) {
                                if (element is T0.D_2 && !element.f(1)) {
                                    continue
                                }
                                invalidated.a(element)
                            }
                        }
                        // Whatever `t()` returns, possibly null, becomes the continuation to
                        // resume.
                        recomposer.t()
                    } else {
                        null
                    }
                }
                // Resumption happens after the synchronized block has exited, so the code it
                // triggers does not run while `recomposer.c` is held.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }
            7 -> {
                val changes = p0 as Set<Any?>
                // Kind 7 calls `target.m` with the whole change set at most once, as soon as one
                // element qualifies. An element qualifies when it is not a `T0.D_2`, or when it is
                // one and `f(4)` returns true.
                if (changes is L0.f_2<*>) {
                    // walk the occupied slots of the backing scatter set
                    val scatterSet = changes.T
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // The first qualifying element triggers the call and ends
                                        // the walk, so the remaining slots are not visited.
                                        if (element !is T0.D_2 || element.f(4)) {
                                            (target as We.i<Any?>).m(changes)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // For other Set types, `any` applies the same rule and stops at the first match.
                if (changes.any { it !is T0.D_2 || it.f(4) }) {
                    (target as We.i<Any?>).m(changes)
                }
                return Unit
            }
            8 -> {
                val scope = p0 as S0.b_2
                // Kind 8 runs the wrapped function and then checks every non-null item it
                // returned.
                val list = (target as Function2<S0.b_2, Any?, List<Any?>>).invoke(scope, p1)
                for (item in list) {
                    if (item != null) {
                        val registry = scope.X
                        // The check applies only when the scope has a registry `X`. One item the
                        // registry rejects fails the whole call with IllegalArgumentException.
                        if (registry != null && !registry.a(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty result becomes null. Otherwise the caller receives a new ArrayList copy
                // rather than the function's own list.
                return if (!list.isEmpty()) ArrayList(list) else null
            }
            9 -> {
                val applied = p0 as Set<Any?>
                // `pending` holds null, one applied Set, or a List of them. Each applied set is
                // merged in with compare-and-set, and the loop retries until the update lands.
                while (true) {
                    val observer = target as T0.y_2
                    val pending = observer.b
                    val oldValue = pending.get()
                    // Example: with set A pending and B applied, the new value is the list [A, B].
                    // Applying C next gives [A, B, C]. Any other stored type is handed to
                    // `J0.d_2.x`.
                    val newValue: Collection<Any?> = when (oldValue) {
                        null -> applied
                        is Set<*> -> listOf(oldValue, applied)
                        is List<*> -> (oldValue as Collection<Any?>).plus(elements = listOf(applied))
                        else -> J0.d_2.x("Unexpected notification")
                    }
                    do {
                        // The inner loop retries the same computed value only while `pending`
                        // still holds `oldValue`. If another thread has changed it, the outer loop
                        // recomputes from the new value.
                        if (pending.compareAndSet(oldValue, newValue)) {
                            // After a successful swap, `observer.a` is invoked with a new `Ka.h_2`
                            // built from the observer, but only when `T0.y_2.a` approves.
                            if (T0.y_2.a(observer)) {
                                val sendNotifications = Ka.h_2(observer, 15)
                                (observer.a as Function1<Any?, Unit>).invoke(sendNotifications)
                            }
                            return Unit
                        }
                    } while (pending.get() === oldValue)
                }
            }
            10 -> {
                val accumulated = p0 as V0.r_2
                // Kind 10 is one fold step: the element is appended to the accumulated value
                // through `i`. Only `V0.l` elements are replaced first.
                var element: V0.r_2 = p1 as V0.p_2
                if (element is V0.l) {
                    // composed modifiers are materialized with the captured composer
                    val factory = element.Y
                    val composer = target as J0.p_2
                    element = V0.a_2.c(
                        composer,
                        (factory as Function3<V0.r_2, J0.p_2, Int, V0.r_2>).invoke(V0.o_2.T, composer, 0)
                    )
                }
                // Combining the accumulated value with each element in this way makes the order of
                // the folded elements the order of the result.
                return accumulated.i(element)
            }
            11 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val idsKey = ReleaseCalendarWidget.gameIdsKey
                    composer.S(1333953144)
                    composer.S(-534706435)
                    val preferences = composer.k(N2.k_2.c) as F2.b_2
                    composer.p(false)
                    // A missing key set leaves `widgetGames` null, and the grouped map below
                    // becomes empty.
                    val idsValue = preferences.a(idsKey)
                    composer.p(false)
                    val ids = idsValue as Set<String>?
                    composer.S(1584890375)
                    var widgetGames: List<WidgetGame>? = null
                    if (ids != null) {
                        val list = ArrayList<WidgetGame>()
                        for (idText in ids) {
                            // An id is dropped when it is not a number, or when any of its release
                            // date, cover URL or favorite flag is missing. Only complete entries
                            // reach the list.
                            val gameId = idText.toLongOrNull()
                            val game: WidgetGame?
                            if (gameId != null) {
                                // Keys are formed per game, for example id 42 reads
                                // "release_date_42", "cover_url_42" and "is_favorite_42".
                                val releaseDateKey = app.util.C0_2.b("release_date_$gameId")
                                composer.S(1333953144)
                                composer.S(-534706435)
                                val localState = N2.k_2.c
                                val datePreferences = composer.k(localState) as F2.b_2
                                composer.p(false)
                                val dateValue = datePreferences.a(releaseDateKey)
                                composer.p(false)
                                // The stored release date is a millisecond value and is turned
                                // into a Calendar in the default time zone.
                                val dateMillis = dateValue as Long?
                                val releaseDate: Calendar?
                                if (dateMillis != null) {
                                    releaseDate = Calendar.getInstance()
                                    releaseDate.timeInMillis = dateMillis
                                } else {
                                    releaseDate = null
                                }
                                if (releaseDate != null) {
                                    val coverUrlKey = app.util.C0_2.c("cover_url_$gameId")
                                    composer.S(1333953144)
                                    composer.S(-534706435)
                                    val coverPreferences = composer.k(localState) as F2.b_2
                                    composer.p(false)
                                    val coverValue = coverPreferences.a(coverUrlKey)
                                    composer.p(false)
                                    val coverUrl = coverValue as String?
                                    if (coverUrl != null) {
                                        val favoriteKey = F2.e_2<Boolean>("is_favorite_$gameId")
                                        composer.S(1333953144)
                                        composer.S(-534706435)
                                        val favoritePreferences = composer.k(localState) as F2.b_2
                                        composer.p(false)
                                        val favoriteValue = favoritePreferences.a(favoriteKey)
                                        composer.p(false)
                                        val favorite = favoriteValue as Boolean?
                                        game = if (favorite != null) {
                                            WidgetGame(gameId, releaseDate, coverUrl, favorite)
                                        } else {
                                            null
                                        }
                                    } else {
                                        game = null
                                    }
                                } else {
                                    game = null
                                }
                            } else {
                                game = null
                            }
                            if (game != null) {
                                list.add(game)
                            }
                        }
                        widgetGames = list
                    }
                    composer.p(false)
                    // Calendar equality compares the exact instant and calendar settings, so only
                    // games with identical stored milliseconds share a group.
                    val gamesByDate: Map<Calendar, List<WidgetGame>> =
                        widgetGames?.groupBy { it.releaseDate } ?: emptyMap()
                    val widget = target as ReleaseCalendarWidget
                    // The grouped games are wrapped together with the widget into
                    // `CalendarContent` and rendered inside `WidgetTheme`.
                    WidgetTheme(R0.b_2.b(composer, -713981838, CalendarContent(widget, gamesByDate, 1)), composer, 6)
                }
                return Unit
            }
            12 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    DashboardWidget.content(target as DashboardWidget, composer, 0)
                }
                return Unit
            }
            13 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val gameIdKey = GameCalendarWidgetSupport.gameIdKey
                    composer.S(1333953144)
                    composer.S(-534706435)
                    val localState = N2.k_2.c
                    val idPreferences = composer.k(localState) as F2.b_2
                    composer.p(false)
                    val idValue = idPreferences.a(gameIdKey)
                    composer.p(false)
                    val storedId = idValue as Long?
                    val gameId = storedId ?: 0L
                    val releaseDateKey = GameCalendarWidgetSupport.releaseDateKey
                    composer.S(1333953144)
                    composer.S(-534706435)
                    val datePreferences = composer.k(localState) as F2.b_2
                    composer.p(false)
                    val dateValue = datePreferences.a(releaseDateKey)
                    composer.p(false)
                    val storedDate = dateValue as Long?
                    val releaseDate = Date(storedDate ?: 0L)
                    val accuracyKey = GameCalendarWidgetSupport.releaseAccuracyKey
                    composer.S(1333953144)
                    composer.S(-534706435)
                    val accuracyPreferences = composer.k(localState) as F2.b_2
                    composer.p(false)
                    val accuracyValue = accuracyPreferences.a(accuracyKey)
                    composer.p(false)
                    val accuracyName = accuracyValue as String?
                    val accuracy = accuracyName?.let { ReleaseAccuracy.valueOf(it) } ?: ReleaseAccuracy.Exact
                    val labelKey = GameCalendarWidgetSupport.labelKey
                    composer.S(1333953144)
                    composer.S(-534706435)
                    val labelPreferences = composer.k(localState) as F2.b_2
                    composer.p(false)
                    val labelValue = labelPreferences.a(labelKey)
                    composer.p(false)
                    val label = labelValue as String?
                    GameCalendarWidgetSupport.content(target as GameCalendarWidgetSupport, gameId, releaseDate, accuracy,
                        label, composer, 64)
                }
                return Unit
            }
            14 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    GameWidgetConfigScreen(target as GameWidgetConfigActivity, composer, 8)
                }
                return Unit
            }
            15 -> {
                val initialState = p0 as j0.t_2
                val targetState = p1 as j0.t_2
                val postExit = j0.t_2.PostExit
                // The result is true only when both the initial and the target state are PostExit
                // and the flag `e` on `target.a` is false.
                return initialState == postExit &&
                    targetState == postExit &&
                    !(target as j0.D_2).a.e
            }
            16 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = V0.o_2.T
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, AppDimens.screenPadding))
                    composer.S(-169604529)
                    val reviewSource = (target as OpenCriticState).reviewSource
                    // The score block and its following spacer appear only when the review source
                    // has a score, so a null score drops both.
                    if (reviewSource.score != null) {
                        ReviewScore(reviewSource, null, composer, 0, 2)
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, AppDimens.itemSpacing))
                    }
                    composer.p(false)
                    val title = app.ui.F3_2.b(2131886314, composer)
                    val style = (composer.k(AppColorsLocal.LocalTypography) as G0.R3_2).h
                    // The title uses the headline style and only horizontal padding, placed
                    // between the screen-padding spacer and the section-spacing spacer.
                    G0.I3_2.b(title, androidx.compose.foundation.layout.a_2.l(modifier, AppDimens.horizontalPadding, 0.0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, AppDimens.sectionSpacing))
                }
                return Unit
            }
            17 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    G0.A0_2.b(
                        app.ui.D3_2.a((target as ToolbarAction).iconRes, composer, 0), null, null,
                        (composer.k(AppColorsLocal.LocalColors) as AppColors).iconTint, composer, 56, 4
                    )
                }
                return Unit
            }
            18 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The fixed string resource is drawn with `target` used directly as the text
                    // style.
                    G0.I3_2.b(app.ui.F3_2.b(2131886316, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, target as D1.K_2, composer, 0, 0, 65534)
                }
                return Unit
            }
            19 -> {
                val change = p0 as o1.p_2
                val delta = (p1 as Number).toFloat()
                // `a()` is called on the change before the delta is stored. The caller reads the
                // last delta from the FloatRef after this returns.
                change.a()
                (target as Ref.FloatRef).element = delta
                return Unit
            }
            20 -> {
                val previousScrollOffset = (p0 as Number).toFloat()
                val currentScrollOffset = (p1 as Number).toFloat()
                val node = target as n0.B0_2
                // Both scroll offsets are passed into a new `n0.z0_2` handed to `Ue.B_2.y`
                // together with `node.A0()`. The callback returns true regardless of what that
                // call does.
                Ue.B_2.y(node.A0(), null, null, n0.z0_2(node, previousScrollOffset, currentScrollOffset, null), 3)
                return true
            }
            21 -> {
                val prependHint = p0 as p4.w_2
                val appendHint = p1 as p4.w_2
                val newHint = target as p4.c1_2
                // The prepend and append holders are checked independently against the new hint,
                // each for its own direction. A holder is only updated when `p4.u_2.b` accepts the
                // hint, and then both its field `a` and `b.g` receive it.
                if (p4.u_2.b(newHint, prependHint.a, p4.D_2.PREPEND)) {
                    prependHint.a = newHint
                    prependHint.b.g(newHint)
                }
                if (p4.u_2.b(newHint, appendHint.a, p4.D_2.APPEND)) {
                    appendHint.a = newHint
                    appendHint.b.g(newHint)
                }
                return Unit
            }
            22 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 0xb) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c, AppDimens.screenPadding
                    )
                    // The column uses the same node sequence as the price row: open, create or
                    // `e0()`, then measure policy, locals, conditional key hash and modifier.
                    val columnMeasurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = V0.a_2.d(composer, modifier)
                    val nodeFactory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, columnMeasurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, columnLocals)
                    val setKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != columnKeyHash) {
                        A2_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, columnModifier)
                    composer.S(-660367709)
                    val colorsLocal = AppColorsLocal.LocalColors
                    // The card colors come from the theme's container and content colors, read
                    // inside their own bracket.
                    val cardColors = G0.z_2.c(
                        (composer.k(colorsLocal) as AppColors).containerColor,
                        (composer.k(colorsLocal) as AppColors).contentColor, 0L, 0L, composer, 0, 12
                    )
                    composer.p(false)
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val state = target as GameDetailState
                    // The card content is a remembered composable built from the game detail
                    // state.
                    G0.L0_2.f(fillModifier, null, cardColors, null, R0.b_2.b(composer, -290722713, B0.f0_2(state, 18)),
                        composer, 24582, 10)
                    composer.p(true)
                }
                return Unit
            }
            23 -> {
                val size = (p0 as S1.j_2).a
                // the low 32 bits of the packed size hold the height
                val offset = r7.q_2.a(0, (target as V0.h_2).a(0, (size and 0xffffffffL).toInt()))
                return S1.h_2(offset)
            }
            24 -> {
                val size = (p0 as S1.j_2).a
                val layoutDirection = p1 as S1.k_2
                // The alignment is computed from a zero size and the measured size with the given
                // layout direction, and the raw result is wrapped as an offset.
                val offset = (target as V0.d_2).a(0L, size, layoutDirection)
                return S1.h_2(offset)
            }
            25 -> {
                val scope = p0 as s0.v_2
                // The span from `target`'s result is copied into a new `s0.d_2`.
                val span = (target as Function1<s0.v_2, s0.d_2>).invoke(scope).a
                return s0.d_2(span)
            }
            26 -> {
                val composer = p0 as J0.p_2
                if (((p1 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val contents = target as List<Function2<J0.p_2, Int, Unit>>
                    val size = contents.size
                    // The size is read once, and each content lambda gets its own node built with
                    // factory `u1.k_2.c`. Only the key hash is set on these nodes before the
                    // content runs.
                    for (index in 0 until size) {
                        val content = contents[index]
                        val keyHash = composer.P
                        val nodeFactory = u1.k_2.c
                        composer.V()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.e0()
                        }
                        val setKeyHash = u1.k_2.j
                        if (composer.O || composer.G() != keyHash) {
                            A2_2.q(keyHash, composer, keyHash, setKeyHash)
                        }
                        // The content is invoked inside its node, and `p(true)` then closes that
                        // node before the next one opens.
                        content.invoke(composer, 0)
                        composer.p(true)
                    }
                }
                return Unit
            }
            27 -> {
                val canvas = p0 as c1.r_2
                val parentLayer = p1 as f1.b_2
                val coordinator = target as u1.Z_2
                // When `B0.F()` is true, the draw call runs under the snapshot observer with the
                // canvas and parent layer, and `S0` is cleared. Otherwise `S0` is set, so `S0` is
                // true exactly when this call was skipped.
                if (coordinator.B0.F()) {
                    val snapshotObserver = (u1.H_2.a(coordinator.B0) as v1.s_2).snapshotObserver
                    snapshotObserver.a(coordinator, u1.f_2.Z, Ee.m(coordinator, canvas, parentLayer, 18))
                    coordinator.S0 = false
                } else {
                    coordinator.S0 = true
                }
                return Unit
            }
            28 -> {
                val composer = p0 as J0.p_2
                // Kind 28 calls `b(0, composer)` on `target` unless the skip condition holds.
                if (((p1 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    (target as v1.a_2).b(0, composer)
                }
                return Unit
            }
            else -> {
                // This is the fallback for every unmatched kind. The `a` value of `p1` is passed
                // to `e` on `target`, and Unit is returned.
                val dragAmount = (p1 as b1.b_2).a
                (target as x0.V_2).e(dragAmount)
                return Unit
            }
        }
    }
}
