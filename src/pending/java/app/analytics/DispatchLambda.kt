/*
 * Bundles many small closures into one class. Each instance stores a captured receiver and
 * argument plus an integer kind, and invoke casts them to the types that kind expects and runs the
 * matching action. Most kinds call a captured callback with the argument and return Unit. Others
 * build a review paging source, fetch or create a per-key cache map, fill a Ref holder, or drive
 * layout, semantics and accessibility updates. A receiver or argument of the wrong type for its
 * kind fails with ClassCastException when invoke runs, not at construction.
 */
package app.analytics

import android.view.KeyEvent
import android.view.ViewGroup
import app.articles.ArticleItem
import app.games.search.GamesFilterViewModel
import app.games.search.SearchState
import app.games2.BuddyServiceCache
import app.games2.ReviewPagingSource
import app.games2.ReviewsFetcher
import app.games3.EshopPrice
import app.games3.GameReviewSource
import app.games3.GamesCollection
import app.games3.GamesCollectionResult
import app.games3.Review
import app.games3.YearSelection
import app.icons.IconState
import app.news.NewsItem
import app.news2.NewsRepository
import app.reviews.ReviewMapper
import games.ui.ActionDispatcher
import B1.j_2
import D1.J_2
import J0.a0_2
import V0.q_2
import cz.bramenex.prilazo.library.analytics.model.UserProperty
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import s1.U_2
import s1.V_2
import u1.H_2
import u1.K_2
import u1.N_2
import u1.O_2
import u1.j0_2
import u1.m0_2
import u1.n0_2
import v1.B_2
import v1.G0_2
import v1.I0_2

/**
 * Function object whose behaviour is selected by [kind]; [receiver] and [argument] are the captured values.
 */
class DispatchLambda(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Fixes kind 9, storing the callback as receiver and the possibly null string as argument.
     */
    constructor(t: String?, receiver: (String) -> Unit) : this(receiver, 9, t)

    /**
     * Fixes kind 13. The flag is not stored and does not affect invoke.
     */
    constructor(state: n4.n_2, entry: n4.l, flag: Boolean) : this(state, 13, entry)

    /**
     * The branch value is what invoke returns: text for kind 0, the built object for kinds 1, 2,
     * 18 and 19, true for 28, the called function's result for 17 and 24, and Unit for the rest.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "setUserProperty: " + receiver as UserProperty + " = " + argument as String?
        1 -> {
            val searchState = receiver as SearchState
            val gameId = (argument as GameReviewSource).id
            val result = searchState.reviews.cache as BuddyServiceCache
            // Drop cached entries when another game is requested
            if (result.gameId != gameId) {
                result.entries.clear()
                result.gameId = gameId
            }
            // The fetcher and the mapper share the same cache object, so entries cleared above are
            // gone for both. For example, switching from game A to game B empties the entries and
            // retags the cache to B before paging starts.
            val fetcher = ReviewsFetcher(result, gameId, null)
            ReviewPagingSource(fetcher, ReviewMapper(result, 3))
        }
        2 -> (receiver as GamesFilterViewModel).sourceFactory.create(argument as B5.b_2)
        3 -> {
            // Passes the collection's item list, not the result wrapper, to the callback.
            val result = (argument as GamesCollectionResult).items
            (receiver as (ArrayList<*>) -> Unit).invoke(result)
            Unit
        }
        4 -> {
            (receiver as (YearSelection) -> Unit).invoke(argument as YearSelection)
            Unit
        }
        5 -> {
            (receiver as (Review) -> Unit).invoke(argument as Review)
            Unit
        }
        6 -> {
            (receiver as (GamesCollection) -> Unit).invoke(argument as GamesCollection)
            Unit
        }
        // Runs the callback first and only then sets the argument's value to true, so that flag is
        // seen only after the callback has returned.
        7 -> {
            (receiver as () -> Unit).invoke()
            (argument as a0_2<Any?>).value = true
            Unit
        }

        8 -> {
            // Forwards only the price's url string.
            val result = (argument as EshopPrice).url
            (receiver as (String) -> Unit).invoke(result)
            Unit
        }
        9 -> {
            // A null string skips the callback entirely, while an empty string is still passed on.
            val t = argument as String?
            if (t != null) {
                (receiver as (String) -> Unit).invoke(t)
            }
            Unit
        }
        10 -> {
            val result = argument
            (receiver as We.m).m(result)
            Unit
        }
        11 -> {
            val route = s1.T_2.a
            val result = u1.g_2.i(argument as l0.L_2, route)
            (receiver as Ref.ObjectRef<Any?>).element = result
            Unit
        }
        // Calls the string callback with an empty string before calling b on the argument, in that
        // order.
        12 -> {
            (receiver as (String) -> Unit).invoke("")
            (argument as a1.o_2).b()
            Unit
        }
        13 -> {
            val t = argument as n4.l
            (receiver as n4.n_2).d(t)
            Unit
        }
        14 -> {
            val action = (receiver as IconState).selectedArticle
            // Nothing is dispatched when no article is selected.
            if (action != null) {
                (argument as ActionDispatcher).invoke(action)
            }
            Unit
        }
        15 -> {
            (receiver as ActionDispatcher).invoke(argument as ArticleItem)
            Unit
        }
        16 -> {
            (receiver as o4.n_2).e(argument as n4.l, false)
            Unit
        }
        17 -> {
            val value = (receiver as J0.E_2<*>).value as s0.k_2
            val scaleScope = argument as s0.y_2
            val result = A4.s_2(scaleScope.b.f.value as Hd.d_2, value)
            s0.l(scaleScope, value, result)
        }
        18 -> {
            val cache = (receiver as NewsRepository).cache as MutableMap<Any?, Any?>
            val t = argument as String
            // Per-key maps are created lazily and stored back in the repository's cache, so later
            // calls with the same key get the same map instance. For example, the first call with
            // key x inserts an empty LinkedHashMap, and the second call returns it with any
            // entries added since.
            var result = cache.get(t) as MutableMap<Any?, Any?>?
            if (result == null) {
                result = LinkedHashMap()
                cache.put(t, result)
            }
            result
        }
        19 -> {
            var result = receiver as b1.c_2?
            if (result == null) {
                var attached: u1.Z_2? = argument as u1.Z_2
                // If the argument's W0().C0_3 flag is false, the result stays null.
                if (!attached.W0().C0_3) {
                    attached = null
                }
                result = if (attached != null) {
                    r7.c4_2.a(0L, r7.r_2.c(attached.Y))
                } else {
                    null
                }
            }
            result
        }
        20 -> {
            // Walks the semantics nodes of the layout node and applies them to the shared configuration
            val owner = (receiver as u1.E_2).M0
            // Bit 8 of the aggregate flags gates the whole walk, and nodes whose own flags lack
            // bit 8 are skipped.
            if ((owner.v0 as q_2).Z and 8 != 0) {
                var left: q_2? = owner.u0 as n0_2
                while (left != null) {
                    if (left.Y and 8 != 0) {
                        var value: q_2? = left
                        var pendingOperations: L0.d_2<q_2>? = null
                        // Traverses matching descendants without recursion. For each node the next
                        // one comes from u1.g_2.f, given the lazily allocated 16-slot list of
                        // pending nodes.
                        while (value != null) {
                            if (value is m0_2) {
                                val resultFlags = value.H()
                                val scopeSwitcher = argument as Ref.ObjectRef<Any?>
                                // When H() is true, a fresh j_2 replaces the shared holder's
                                // element with Y set, so this node and later ones write into the
                                // new one.
                                if (resultFlags) {
                                    val group = j_2()
                                    scopeSwitcher.element = group
                                    group.Y = true
                                }
                                if (value.u0()) {
                                    (scopeSwitcher.element as j_2).X = true
                                }
                                value.f0(scopeSwitcher.element as j_2)
                            } else if (value.Y and 8 != 0 && value is u1.o_2) {
                                var next = value.E0
                                var field = 0
                                // Counts children that carry bit 8. With exactly one match, field
                                // ends at 1 and the loop continues straight into that child. With
                                // two or more, the first match and every later match are pushed to
                                // the pending list. With none, the next node comes from the list.
                                while (next != null) {
                                    if (next.Y and 8 != 0) {
                                        field++
                                        if (field == 1) {
                                            value = next
                                        } else {
                                            if (pendingOperations == null) {
                                                pendingOperations = L0.d_2(arrayOfNulls<q_2>(16))
                                            }
                                            if (value != null) {
                                                pendingOperations.b(value)
                                                value = null
                                            }
                                            pendingOperations.b(next)
                                        }
                                    }
                                    next = next.v0
                                }
                                if (field == 1) {
                                    continue
                                }
                            }
                            value = u1.g_2.f(pendingOperations)
                        }
                    }
                    // Moves to the next sibling through u0 until the chain ends.
                    left = left.u0
                }
            }
            Unit
        }
        21 -> {
            val t = receiver as u1.L_2
            val lookahead = t.a().D0
            val placement = lookahead?.y0
            // Uses the lookahead's y0 when present, otherwise the placementScope of the view
            // obtained from H_2.a.
            val parentLayoutCoordinates = placement ?: (H_2.a(t.a) as v1.s_2).placementScope
            val owner = argument as K_2
            val apply = owner.R0
            val rootReference = owner.S0
            // The three branches differ only in the final call: a non-null S0 goes to u0,
            // otherwise r0 receives R0, which may be null. Each branch calls U_2.a before placing.
            if (rootReference != null) {
                val wrapper = t.a()
                var o = owner.T0
                val layerBlock = owner.U0
                U_2.a(parentLayoutCoordinates, wrapper)
                wrapper.u0(S1.h_2.d(o, wrapper.u0), layerBlock, rootReference)
            } else if (apply == null) {
                val wrapper: V_2 = t.a()
                var o = owner.T0
                val layerBlock = owner.U0
                U_2.a(parentLayoutCoordinates, wrapper)
                wrapper.r0(S1.h_2.d(o, wrapper.u0), layerBlock, null)
            } else {
                val wrapper: V_2 = t.a()
                var o = owner.T0
                val layerBlock = owner.U0
                U_2.a(parentLayoutCoordinates, wrapper)
                wrapper.r0(S1.h_2.d(o, wrapper.u0), layerBlock, apply)
            }
            Unit
        }
        22 -> {
            val companionUpdate = (receiver as j0_2).T.e()
            // The callback is read from the receiver on every call and skipped when absent; the
            // argument is wrapped in N_2 before it is passed.
            if (companionUpdate != null) {
                companionUpdate.invoke(N_2(argument as O_2))
            }
            Unit
        }
        23 -> {
            (receiver as ActionDispatcher).invoke(argument as String)
            Unit
        }
        24 -> {
            val composeView = receiver as v1.s_2
            v1.s_2.b(composeView, argument as KeyEvent)
        }
        25 -> {
            val androidComposeView = receiver as v1.s_2
            val androidViewsHandler: ViewGroup = androidComposeView.`getAndroidViewsHandler$ui_release`()
            val holder = argument as V1.q_2
            // Removes the holder without requesting layout, then drops both directions of the
            // holder and layout node mapping. The layout node is found by removing the holder key,
            // which also clears that entry. Finally, importantForAccessibility is reset to 0,
            // which is auto.
            androidViewsHandler.removeViewInLayout(holder)
            val layoutNodeToHolder: HashMap<u1.E_2, V1.i> =
                androidComposeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
            val layoutNode = androidComposeView.`getAndroidViewsHandler$ui_release`()
                .holderToLayoutNode.remove(holder)
            (layoutNodeToHolder as MutableMap<Any?, Any?>).remove(layoutNode)
            holder.setImportantForAccessibility(0)
            Unit
        }
        26 -> {
            val t = receiver as G0_2
            val anchorPoint = t.u0
            val conversionRate = t.v0
            val currentCoefficient = t.Y
            val minimumCoefficient = t.Z
            // Each delta is the live value from the provider minus the last stored one, or 0 when
            // either is missing. For example, a stored 0.5 and a live 0.75 give 0.25, which
            // triggers the update below.
            val coefficientDelta = if (anchorPoint != null && currentCoefficient != null) {
                ((anchorPoint.a as () -> Any?).invoke() as Number).toFloat() - currentCoefficient
            } else {
                0.0f
            }
            val minimumDelta = if (conversionRate != null && minimumCoefficient != null) {
                ((conversionRate.a as () -> Any?).invoke() as Number).toFloat() - minimumCoefficient
            } else {
                0.0f
            }
            if (coefficientDelta != 0.0f || minimumDelta != 0.0f) {
                val referenceRates = t.T
                val delegate = argument as B_2
                val largestHierarchyRect = delegate.E(referenceRates)
                val anchorInfo = delegate.t().f(delegate.n) as I0_2?
                if (anchorInfo != null) {
                    // An IllegalStateException while computing or setting the screen bounds is
                    // caught and ignored, so the invalidate below still runs.
                    try {
                        val node = delegate.o
                        if (node != null) {
                            val result = delegate.k(anchorInfo)
                            node.a.setBoundsInScreen(result)
                        }
                    } catch (illegalStateException: IllegalStateException) {
                    }
                }
                delegate.d.invalidate()
                val anchor = delegate.t().f(largestHierarchyRect) as I0_2?
                if (anchor != null) {
                    val anchorAccessibility = anchor.a
                    if (anchorAccessibility != null) {
                        val node = anchorAccessibility.c
                        if (node != null) {
                            if (anchorPoint != null) {
                                delegate.q.i(largestHierarchyRect, anchorPoint)
                            }
                            if (conversionRate != null) {
                                delegate.r.i(largestHierarchyRect, conversionRate)
                            }
                            delegate.A(node)
                        }
                    }
                }
            }
            // The stored values are refreshed after every call, whether or not they changed, so
            // the next call measures deltas from now.
            if (anchorPoint != null) {
                t.Y = (anchorPoint.a as () -> Any?).invoke() as Float?
            }
            if (conversionRate != null) {
                t.Z = (conversionRate.a as () -> Any?).invoke() as Float?
            }
            Unit
        }
        27 -> {
            val t = receiver as J1.y_2
            val entry = argument as a0_2<Any?>
            val exitTransition = (entry.value as J1.y_2).b
            // The entry keeps its current value only when J_2.a matches the b values and the c
            // values are equal. Any difference replaces it with the receiver.
            if (J_2.a(t.b, exitTransition)) {
                val composition = (entry.value as J1.y_2).c
                if (t.c != composition) {
                    entry.value = t
                }
            } else {
                entry.value = t
            }
            Unit
        }
        28 -> {
            val t = receiver as x0.M_2
            // Converts the argument's e field through J1.l, hands it to the receiver's u callback,
            // then returns true.
            val billingResult = (argument as J1.m).e
            val result = J1.l(billingResult)
            t.u.invoke(result)
            true
        }
        else -> {
            (receiver as (NewsItem) -> Unit).invoke(argument as NewsItem)
            Unit
        }
    }
}
