/*
 * Dispatches a single-argument lambda body chosen by kind. first and second hold the values each
 * body captures, and the casts in each branch set what those fields must hold for that kind, so a
 * mismatched kind and pair throws ClassCastException. Most bodies return Unit, while kinds 6, 12,
 * 14, 20, 25, 26 and the default branch return a computed value. Kind 12 builds a kind-11 instance
 * around its painter and the same second.
 */
package app.flow.transform

import B0.X_2
import B0.b0_2
import B0.c0_2
import B0.q_2
import C0.A0_2
import G0.A3_2
import G0.Q1
import G0.R1_2
import G0.j1_2
import G0.r1
import G0.s2_2
import J0.s0_2
import J0.y0_2
import category.Category
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import detail.GameDetailViewModel
import filter.GamesFilter
import filterui.GamesFilterViewModel
import grid.GridState
import gridui.ContentTypeLambda
import gridui.GridHeader
import gridui.GridItemContent
import gridui.ItemCallbacks
import gridui.PlaceholderContent
import item.ItemKind
import listing.ListingFooter
import listing.ListingItemContent
import listing.ListingState
import placeholder.PlaceholderStyle
import q0.u0_2
import app.util.b7_2
import app.util.h5_2
import app.ui.z2_2
import repository.GameRepositoryImpl
import kotlin.jvm.internal.Lambda
import java.util.concurrent.CancellationException

/**
 * Holds the bodies of several single-argument lambdas; [kind] selects which one runs.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any kind above 28 falls to the last branch, which expects first to be a W1.u_2.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val pointerInputChange = p1 as o1.p_2
                val position = pointerInputChange.c
                val pointerEvent = second as q_2
                val zoomAndPistonCoroutine = first as H9.c_2
                val state = zoomAndPistonCoroutine.X as X_2
                var phase: Boolean = false
                if (state.h()) {
                    if (state.j().a.T.length != 0) {
                        val startEvent = state.d
                        if (startEvent != null) {
                            if (startEvent.d() != null) {
                                zoomAndPistonCoroutine.I(state.j(), position, false, pointerEvent)
                                phase = true
                            }
                        }
                    }
                }
                if (phase) {
                    pointerInputChange.a()
                }
                return Unit
            }

            1 -> {
                val drawScope = p1 as m0.h_2
                val state = first as X_2
                val collapsed = D1.J_2.b(state.j().b)
                val editable = state.j
                val showSelectAll = !collapsed && editable.value as Boolean
                val onSelectAll = second as m0.m
                m0.h_2.b(drawScope, hd.c_2(1, 23), showSelectAll, b0_2(onSelectAll, state, 0))
                m0.h_2.b(drawScope, hd.c_2(2, 23), !collapsed, b0_2(onSelectAll, state, 1))
                // canPaste is false when editable is false, when state.f is null, or when any link
                // of the clip-description chain is null.
                val canPaste = if (editable.value as Boolean) {
                    (state.f as v1.g_2?)?.a?.primaryClipDescription?.hasMimeType("text/*") ?: false
                } else {
                    false
                }
                m0.h_2.b(drawScope, hd.c_2(3, 23), canPaste, b0_2(onSelectAll, state, 2))
                val selectionEnd = D1.J_2.c(state.j().b)
                // Example: text of length 5 with selection end 5 gives selectsAll true, so item 4
                // is disabled.
                val selectsAll = selectionEnd == state.j().a.T.length
                m0.h_2.b(drawScope, hd.c_2(4, 23), !selectsAll, b0_2(onSelectAll, state, 3))
                return Unit
            }

            2 -> {
                val result = p1 as s0.k_2
                z2_2.b(result, null, GridHeader.content)
                val data = first as GridState
                // The header is always added first. Then comes one item per entry when items is
                // non-empty, a placeholder block through s0.k_2.n when the list is empty and
                // loading, and nothing more when it is empty and not loading.
                if (!data.items.isEmpty()) {
                    val items = data.items
                    val size = items.size
                    val contentType = ContentTypeLambda(2, items)
                    val itemContent = GridItemContent(items, 0)
                    result.m(size, null, null, contentType, R0.a_2(itemContent, true, 699646206))
                } else if (data.isLoading) {
                    val placeholder = PlaceholderContent(second as PlaceholderStyle, 0)
                    s0.k_2.n(result, 9, null, R0.a_2(placeholder, true, 477959223), 14)
                }
                return Unit
            }

            3 -> {
                val semantics = p1 as B1.j_2
                // Same shape as kind 8, except that the action comes from A0.i over a C0.O_2
                // instead of j1_2 over a function, and no B1.s_2.n value is set.
                B1.u_2.d(semantics, first as String)
                val clickAction = A0.i(
                    second as C0.O_2,
                    4
                )
                semantics.d(
                    B1.i.b,
                    B1.a_2(null, clickAction)
                )
                return Unit
            }

            4 -> {
                val value = p1 as u0_2
                // A new q0.D_2 replaces the holder on each call rather than mutating the old one;
                // kind 10 does the same with a u0_2 as second.
                val holder = q0.D_2(second as q0.F_2, value)
                (first as A0_2).a.value = holder
                return Unit
            }

            5 -> {
                val cause = p1 as Throwable
                (first as A1.j_2).invoke(cause)
                val coroutine = second as X4.i
                (coroutine.Z as We.i).o(cause, false)
                var foundHandler = true
                do {
                    val element = We.p_2.a((coroutine.Z as We.i).h())
                    if (element == null) {
                        foundHandler = false
                    } else {
                        C2.q_2.T.invoke(element, cause)
                    }
                } while (foundHandler)
                return Unit
            }

            6 -> {
                val name = p1 as pe.f_2
                val table = first as X4.i
                // Returns null when table.X has no entry for the name; otherwise it builds the
                // descriptor from the owner, the name, table.Z and a c0_2 tagged 7 that wraps the
                // found proto.
                val proto = (table.X as LinkedHashMap<Any?, Any?>).get(name) as ke.t_2?
                var descriptor: Any? = null
                if (proto != null) {
                    val owner = second as Ee.j_2
                    descriptor = Ud.r_2.n(
                        (owner.B0.a as Ce.i).a,
                        owner,
                        name,
                        table.Z as Fe.i,
                        Ee.a_2((owner.B0.a as Ce.i).a, c0_2(owner, 7, proto)),
                        Rd.N_2.R
                    )
                }
                return descriptor
            }

            7 -> {
                val scope = p1 as c1.P_2
                val extent = (first as s2_2).c.g.i()
                val height = b1.e_2.b(scope.H0)
                // Skipped when either value is NaN or the height is zero, which keeps the division
                // below finite. Example: extent 50 and height 100 pass (50 + 100) / 100 = 1.5 to
                // c1.M_2.k with 0.5.
                if (!extent.isNaN() && !height.isNaN() && height != 0.0F) {
                    val density = ((second as k0.d_2).e() as Number).toFloat()
                    scope.g(r1.d(scope, density))
                    scope.h(r1.e(scope, density))
                    scope.p(c1.M_2.k(0.5F, (extent + height) / height))
                }
                return Unit
            }

            8 -> {
                val semantics = p1 as B1.j_2
                B1.s_2.n.a(semantics, 1.0F)
                B1.u_2.d(semantics, first as String)
                val clickAction = j1_2(1, second as () -> Unit)
                semantics.d(
                    B1.i.b,
                    B1.a_2(null, clickAction)
                )
                return Unit
            }

            9 -> {
                val cs = p1 as u1.G_2
                val size = ((first as H0.L_2).get() as b1.e_2).a
                val width = b1.e_2.d(size)
                // When the width is zero or negative, the content is drawn through cs.b() without
                // the save, bounds call and restore around it.
                if (width > 0.0F) {
                    val childAreaTop = cs.W(R1_2.a)
                    val offset = cs.W(
                        (second as q0.g0_2).c(cs.layoutDirection)
                    ) - childAreaTop
                    // Example: childAreaTop 4, width 100 and offset 6 give pad = 8 + 106 = 114.
                    val pad = childAreaTop * 2.0F + (width + offset)
                    // Branch 1 of the layout-direction mapping mirrors the bounds horizontally.
                    val directions = Q1.`$SwitchMap$S1$k_2`
                    val ds = cs.T
                    // The two edges swap roles: in the mirrored case y is the canvas width minus
                    // pad and x is the width minus h5_2.a(offset, 0); otherwise y is
                    // h5_2.a(offset, 0) and x is pad.
                    val y = if (directions[cs.layoutDirection.ordinal] == 1) {
                        b1.e_2.d(ds.i()) - pad
                    } else {
                        h5_2.a(
                            offset,
                            0.0F
                        )
                    }
                    val x = if (directions[cs.layoutDirection.ordinal] == 1) {
                        b1.e_2.d(ds.i()) - h5_2.a(offset, 0.0F)
                    } else {
                        pad
                    }
                    val childHeight = b1.e_2.b(size)
                    // Bounds are centred on zero: a child height of 40 gives top −20 and bottom
                    // 20.
                    val top = (-childHeight) / 2.0F
                    val bottom = childHeight / 2.0F
                    // The state from G() is restored in finally, after r(), so g() and r() stay
                    // paired even when cs.b() throws.
                    val childCanvasState = ds.X.G()
                    ds.X.A().g()
                    try {
                        ((ds.X.X as X3.m).X as X4.u_2).A().o(y, top, x, bottom, 0)
                        cs.b()
                    } finally {
                        ds.X.A().r()
                        ds.X.Z(childCanvasState)
                    }
                } else {
                    cs.b()
                }
                return Unit
            }

            10 -> {
                val value = p1 as u0_2
                val holder = q0.D_2(second as u0_2, value)
                (first as H0.H_2).a.value = holder
                return Unit
            }

            11 -> {
                // Serves as the painter callback that kind 12 builds; second's a() is read on each
                // call.
                c1.M_2.p(p1 as e1.d_2, first as c1.J_2, (second as A3_2).a())
                return Unit
            }

            12 -> {
                val drawScope = p1 as Z0.d_2
                val painter = (first as c1.T_2).c(
                    drawScope.T.i(),
                    drawScope.T.layoutDirection, drawScope
                )
                // The painter is recomputed from the draw scope's i() and layout direction on
                // every invocation, then wrapped in a kind-11 instance that shares this second.
                val painterScope = SwitchLambda(
                    painter, 11, second as A3_2
                )
                return drawScope.b(S0.f_2(painterScope, 12))
            }

            13 -> {
                (first as () -> Unit).invoke()
                if (p1 as Boolean) {
                    (second as q4.c_2).d()
                }
                return Unit
            }

            14 -> {
                val resolveResult = first as I1.e_2
                val typefaceRequest = second as I1.s_2
                val family = typefaceRequest.a
                val loader = resolveResult.e.X as I1.q_2
                var result: I1.t_2? = null
                // A null family or an I1.b_2 goes to loader.e, and an I1.m goes to loader.i; any
                // other family leaves result null and throws.
                if (family == null || family is I1.b_2) {
                    result = I1.t_2(loader.e(typefaceRequest.b, typefaceRequest.c), true)
                } else if (family is I1.m) {
                    result = I1.t_2(loader.i(family, typefaceRequest.b, typefaceRequest.c), true)
                }
                if (result == null) {
                    throw IllegalStateException("Could not load font")
                }
                return result
            }

            15 -> {
                val result = p1 as I1.t_2
                val cache = first as X4.e_2
                val request = second as I1.s_2
                // Under the lock on cache.X, a result whose X flag is true is passed with the
                // request to b; otherwise only the request is passed to c.
                synchronized(cache.X as Jc.C_2) {
                    if (result.X) {
                        (cache.Y as G2.r_2).b(request, result)
                    } else {
                        (cache.Y as G2.r_2).c(request)
                    }
                }
                return Unit
            }

            16 -> {
                val group = first as J0.g_2
                val child = second as J0.f_2
                synchronized(group.X) {
                    // Removal and the emptiness check share one lock, so v0 is set to 0 only when
                    // the set is empty at that moment.
                    group.Z.remove(child)
                    if (group.Z.isEmpty()) {
                        group.v0.set(0)
                    }
                }
                return Unit
            }

            17 -> {
                val owner = first as A4.k_2
                val continuation = second as Ue.l
                synchronized(owner.X) {
                    (owner.Y as ArrayList<Any?>).remove(continuation)
                }
                return Unit
            }

            18 -> {
                val cause = p1 as Throwable?
                val owner = first as y0_2
                val lock = owner.c
                val closeCause = second as Throwable?
                synchronized(lock) {
                    // cause is passed with closeCause to b7_2.a only when both are non-null and
                    // cause is not a CancellationException. owner.e is set to closeCause even when
                    // it is null.
                    if (closeCause != null) {
                        if (cause != null) {
                            val suppressed = if (cause is CancellationException) null else cause
                            if (suppressed != null) {
                                b7_2.a(closeCause, suppressed)
                            }
                        }
                    }
                    owner.e = closeCause
                    // The ShutDown update happens inside the same lock as the write to e.
                    owner.s.n(null, s0_2.ShutDown)
                }
                return Unit
            }

            19 -> {
                (first as J0.t_2).x(p1)
                // first's x() gets every value; the tracker step is skipped only when second is
                // null.
                val tracker = second as h0.D_2?
                if (tracker != null) {
                    tracker.a(p1)
                }
                return Unit
            }

            20 -> {
                val cmd = p1 as J1.i
                // The prefix is " > " only when p1 is the very instance held in first, and three
                // spaces otherwise.
                val builder = A0.f_2.n(if (first === cmd) " > " else "   ")
                val lbl = when {
                    cmd is J1.a_2 -> {
                        "CommitTextCommand(text.length=${cmd.a.T.length}, newCursorPosition=${cmd.b})"
                    }

                    cmd is J1.w_2 -> {
                        "SetComposingTextCommand(text.length=${cmd.a.T.length}, newCursorPosition=${cmd.b})"
                    }

                    cmd is J1.v_2 -> {
                        cmd.toString()
                    }

                    cmd is J1.g_2 -> {
                        cmd.toString()
                    }

                    cmd is J1.h_2 -> {
                        cmd.toString()
                    }

                    cmd is J1.x_2 -> {
                        cmd.toString()
                    }

                    cmd is J1.k_2 -> {
                        "FinishComposingTextCommand()"
                    }

                    cmd is J1.f_2 -> {
                        "DeleteAllCommand()"
                    }

                    else -> {
                        // Anonymous classes have no simpleName, so the fallback label is used for
                        // them.
                        val name = cmd::class.simpleName
                        val label = if (name != null) name else "{anonymous EditCommand}"
                        "Unknown EditCommand: $label"
                    }
                }
                return builder.append(lbl).toString()
            }

            21 -> {
                val games = p1 as List<*>
                val game = pd.m.L(games) as Game?
                if (game != null) {
                    val id = game.id
                    val current = first as Game
                    // The update runs only when the ids match but the objects differ, so a first
                    // element equal to the current game causes no write; an empty or null first
                    // element causes none either.
                    if (id == current.id && current != game) {
                        ((second as GameDetailViewModel).repository as GameRepositoryImpl).dao.update(game)
                    }
                }
                return Unit
            }

            22 -> {
                val cause = p1 as Throwable?
                if (cause is P4.w_2) {
                    (first as O4.u_2).stop(
                        cause.T
                    )
                }
                (second as g8.c_2).cancel(false)
                return Unit
            }

            23 -> {
                val scope = p1 as r0.f_2
                val props = first as ListingState
                val items = props.items
                val size = items.size
                val contentType = ContentTypeLambda(6, items)
                val itemContent = ListingItemContent(items, props, second as ItemCallbacks, 0)
                // Items are followed by exactly one footer; unlike kind 2, there is no branch for
                // empty or loading state.
                scope.o(size, null, contentType, R0.a_2(itemContent, true, -1091073711))
                r0.f_2.n(scope, ListingFooter.content)
                return Unit
            }

            24 -> {
                // p1 may be any Number; it is narrowed to Long before being passed together with
                // the nullable kind.
                val amount = (p1 as Number).toLong()
                (first as (Any?, Any?) -> Any?).invoke(
                    amount,
                    second as ItemKind?
                )
                return Unit
            }

            25 -> {
                val filter = p1 as GamesFilter
                val id = (second as GameMode).id
                // Returns filter.copy with modeIds replaced by toggle's result for this mode id;
                // kind 26 does the same for categoryIds.
                return filter.copy(
                    modeIds = (first as GamesFilterViewModel).toggle(filter.modeIds, id)
                )
            }

            26 -> {
                val filter = p1 as GamesFilter
                val categoryId = (second as Category).id
                return filter.copy(
                    categoryIds = (first as GamesFilterViewModel).toggle(filter.categoryIds, categoryId)
                )
            }

            27 -> {
                val scrollable = p1 as s1.U_2
                val zIndex = (second as V0.v_2).D0
                val entry = first as s1.V_2
                // After s1.U_2.a is called with scrollable and entry, the entry is placed at (0,
                // 0) shifted by entry.u0, using second's D0 as the z index.
                val position = r7.q_2.a(0, 0)
                s1.U_2.a(scrollable, entry)
                entry.r0(S1.h_2.d(position, entry.u0), zIndex, null)
                return Unit
            }

            28 -> {
                // p1 is combined with second through i(), and the result is handed to first's b0.
                val combined = (p1 as V0.r_2).i(second as V0.r_2)
                (first as u1.E_2).b0(combined)
                return Unit
            }

            else -> {
                val popup = first as W1.u_2
                // The position provider is set before o() is called, and the branch returns a new
                // W1.f_2.
                popup.setPositionProvider(second as W1.x_2)
                popup.o()
                return W1.f_2()
            }
        }
    }
}
