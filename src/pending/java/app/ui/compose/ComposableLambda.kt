/*
 * Packs twenty Compose bodies into one two-argument function object. The constructor stores up to
 * three captured values and a switchId, and invoke picks a branch by switchId and casts the
 * captures to the types that branch needs, so a wrong capture fails only when that branch runs,
 * with a ClassCastException. Most branches read the first argument as a J0.p_2 composer and the
 * second as Int flags, and then either call K() or emit UI. Branches 14 and 15 take two numbers
 * instead, and 16 takes an S1.b_2 and S1.a_2 and returns an s0.t_2 rather than Unit.
 */
package app.ui.compose

import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import cz.bramenex.prilazo.library.mediaviewer.system.MediaViewerActivity

/** Composable and layout callbacks that share one class; [switchId] selects which body runs. */
class ComposableLambda(
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?,
    val switchId: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments so the modifier lands in captureA, the state in captureB and the
     * content in captureC, with switchId fixed at 13; branch 13 casts them back in exactly this
     * slot order, so moving a parameter here needs the same change there.
     */
    constructor(state: m0.b_2, modifier: V0.r_2, content: B0.w_2) : this(modifier, state, content, 13)

    /**
     * Runs for switchId 12 and picks one body by precedence: k true wins, then b, then a non-null
     * e, then a non-null c. For example, with k true and e non-null only G5.e runs. When none
     * holds, nothing is drawn.
     */
    private fun renderStateContent(composerOrDx: Any?, flags: Any?): Any? {
        val composer = composerOrDx as J0.p_2
        // The body is skipped only when the masked flags equal 2 and x() is true. In that case
        // only K() runs. For example, flags 2 and flags 6 both give 2 under mask 11, so they can
        // skip. Flags 10 gives 10, so the body always runs.
        if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
            composer.K()
        } else {
            val state = captureA as hb.y_2
            val showsContent = state.k
            val onEvent = captureB as Bd.k_2
            if (showsContent) {
                // Each branch passes its own distinct key to S and ends with p(false). When
                // editing, keep every S matched by exactly one p(false) on every path.
                composer.S(1959223035)
                app.util.G5.e(state, onEvent, composer, 8)
                composer.p(false)
            } else if (state.b) {
                composer.S(1959223127)
                app.util.G5.d(0, composer)
                composer.p(false)
            } else if (state.e != null) {
                composer.S(1959223176)
                app.util.G5.f(state, onEvent, composer, 8)
                composer.p(false)
            } else if (state.c != null) {
                composer.S(1959223269)
                app.util.G5.c(captureC as Bd.a_2, composer, 0)
                composer.p(false)
            } else {
                // The final case draws nothing, but it still makes the same S and p(false) pair as
                // the other cases, so every path has the same call shape.
                composer.S(1959223304)
                composer.p(false)
            }
        }
        return Unit
    }

    /**
     * Runs for switchId 14. The first argument is a position, and captureA holds the last accepted
     * position in its mutable field T. The difference goes through captureB's c and g, then
     * through a_2.a with the owner state taken from captureC, and back through f and c. Only the
     * value that comes out of that chain is added to T.
     */
    private fun onDrag(composerOrDx: Any?, flags: Any?): Any? {
        val offset = (composerOrDx as Number).toFloat()
        (flags as Number).toFloat()
        val previousOffset = captureA as kotlin.jvm.internal.w_2
        val delta = offset - previousOffset.T
        val state = captureB as n0.J0_2
        val target = state.g(state.c(delta))
        val ownerState = (captureC as n0.G0_2).a
        val consumed = state.c(state.f(n0.J0_2.a(ownerState, ownerState.h, target, 1)))
        // T grows by the returned amount, not up to offset, so an unused remainder carries into
        // the next call. With T=10 and offset 25, delta is 15. If only 5 comes back, T becomes 15,
        // and a repeated offset of 25 then gives delta 10.
        previousOffset.T += consumed
        return Unit
    }

    /**
     * Runs for switchId 15. The first argument is turned into a float and stored, with captureB
     * and captureC, in an o4.r_2 block. That block is handed to Ue.B_2.y together with captureA
     * cast to Ue.z_2, and the method returns Unit straight after that call.
     */
    private fun onDragStopped(composerOrDx: Any?, flags: Any?): Any? {
        val velocity = (composerOrDx as Number).toFloat()
        (flags as Number).toFloat()
        val target = captureC as n4.l
        val animatable = captureB as k0.f0_2
        val block = o4.r_2(velocity, animatable, target, null)
        Ue.B_2.y(captureA as Ue.z_2, null, null, block, 3)
        return Unit
    }

    /**
     * Runs for switchId 16 and returns a value, not Unit. It subtracts the horizontal content
     * padding from the width, asks captureB for column sizes given that width and the arrangement
     * spacing, then lets captureC place them. The result pairs the sizes with their positions.
     */
    private fun calculateSlots(composerOrDx: Any?, flags: Any?): Any? {
        val density = composerOrDx as S1.b_2
        val constraints = (flags as S1.a_2).a
        // Rejects the call with IllegalArgumentException when the width from S1.a_2.i is
        // Int.MAX_VALUE. Every later step divides that width among the columns, which an unbounded
        // width would prevent.
        if (S1.a_2.i(constraints) == Int.MAX_VALUE) {
            throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
        }
        // The direction is fixed to Ltr, so both padding lookups and arrangement.c resolve start
        // and end as left and right whatever the locale.
        val layoutDirection = S1.k_2.Ltr
        val contentPadding = captureA as q0.g0_2
        val startPadding = androidx.compose.foundation.layout.a_2.f(contentPadding, layoutDirection)
        val horizontalPadding = androidx.compose.foundation.layout.a_2.e(contentPadding, layoutDirection) + startPadding
        // Padding is in dp and goes through density.k0 before it is subtracted from pixels. For
        // example, a width of 1080 with padding that converts to 32 leaves 1048 for the columns.
        val availableWidth = S1.a_2.i(constraints) - density.k0(horizontalPadding)
        val arrangement = captureC as q0.h_2
        val spacing = density.k0(arrangement.a())
        val sizes = pd.m.l0((captureB as s0.c_2).a(density, availableWidth, spacing))
        // positions starts zeroed and has the same length as sizes. The same array is given to
        // arrangement.c and then returned, so no separate copy holds the placements.
        val positions = IntArray(sizes.size)
        arrangement.c(density, availableWidth, sizes, layoutDirection, positions)
        return s0.t_2(sizes, positions)
    }

    /**
     * Runs for switchId 17. It uses mask 3 rather than 11, so flags 10 (10 and 3 = 2) can skip
     * here although the mask-11 branches would run. Otherwise it passes captureA, captureB and
     * captureC to v1.f0_2.a.
     */
    private fun renderSubcomposition(composerOrDx: Any?, flags: Any?): Any? {
        val composer = composerOrDx as J0.p_2
        if (((flags as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val owner = captureA as v1.s_2
            val content = captureC as R0.a_2
            v1.f0_2.a(owner, captureB as v1.V_2, content, composer, 0)
        }
        return Unit
    }

    /**
     * Runs for switchId 18. It builds the same content as renderScreen, but inside a node measured
     * with q0.s_2.e(V0.b_2.T, false) and closed by p(true). The key and the nb.g_2 tag (3 here, 4
     * there) are its other differences.
     */
    private fun renderBoxedScreen(composerOrDx: Any?, flags: Any?): Any? {
        val composer = composerOrDx as J0.p_2
        if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = V0.o_2.T
            val measurePolicy = q0.s_2.e(V0.b_2.T, false)
            val hash = composer.P
            val localMap = composer.m()
            val materialized = V0.a_2.d(composer, modifier)
            val factory = u1.k_2.b
            // The node sequence shared by most branches: V(), then l(factory) when O is true or
            // e0() otherwise. Then the measure policy, the local map, the hash and the
            // materialized modifier are written in that order through J0.d_2.V. The composer state
            // read before V() (P, m(), and the modifier passed to a_2.d) is what these writes use.
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            J0.d_2.V(u1.k_2.g, composer, measurePolicy)
            J0.d_2.V(u1.k_2.f, composer, localMap)
            val setHash = u1.k_2.j
            // The hash is rewritten only when O is true or G() differs from the saved P. For
            // example, with O false and G() equal to P, A2_2.q is not called.
            if (composer.O || composer.G() != hash) {
                com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
            }
            J0.d_2.V(u1.k_2.d, composer, materialized)
            val listState = r0.y_2.a(composer)
            val screenState = captureC as games.ui.Z_2
            val settings = captureB as ja.a_2
            val content = R0.b_2.b(composer, -2134793477, nb.g_2(settings, 3, screenState))
            r7.s3_2.a(captureA as q4.c_2, listState, false, false, null, null, null, content, composer, 12582920, 124)
            // Closes the node opened by V(). Any early exit between V() and this call would leave
            // it unmatched.
            composer.p(true)
        }
        return Unit
    }

    /**
     * Runs for switchId 19. It builds a list state from r0.y_2.a and wraps nb.g_2(settings, 4,
     * screenState) as content for r7.s3_2.a, with captureA cast to q4.c_2, without an enclosing
     * node.
     */
    private fun renderScreen(composerOrDx: Any?, flags: Any?): Any? {
        val composer = composerOrDx as J0.p_2
        if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
            composer.K()
        } else {
            val listState = r0.y_2.a(composer)
            val screenState = captureC as games.ui.Z_2
            val settings = captureB as ja.a_2
            val content = R0.b_2.b(composer, 1274644641, nb.g_2(settings, 4, screenState))
            r7.s3_2.a(captureA as q4.c_2, listState, false, false, null, null, null, content, composer, 12582920, 124)
        }
        return Unit
    }

    /**
     * These three values are read on every call, even by branches that never use them; rowScope.a
     * is what later gives rows their 1.0f, true modifier.
     */
    override fun invoke(composerOrDx: Any?, flags: Any?): Any? {
        val rectangleShape = c1.M_2.a
        val rowScope = q0.o0.a
        val modifier = V0.o_2.T
        // switchId 12 and 14 to 19 delegate to the private methods above. Any value not matched,
        // including negatives or numbers above 19, falls to the final else, which draws a top bar.
        return when (switchId) {
            0 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // captureA is the incoming modifier. The G0.J0_2.d amount goes in as the
                    // middle value of a_2.l, the result is wrapped by a_2.p, and q7.i6_2.d then
                    // adds captureB before the column policy q0.w_2.a is applied.
                    val verticalPadding = G0.J0_2.d
                    val scrollModifier = q7.i6_2.d(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.a_2.l(captureA as V0.r_2, 0.0f, verticalPadding, 1),
                        ),
                        captureB as l0.v0_2,
                        false,
                        14,
                    )
                    val measurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, scrollModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val columnScope = q0.y_2.a
                    (captureC as R0.a_2).invoke(columnScope, composer, 6)
                    composer.p(true)
                }
                Unit
            }
            1 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The first and third padding values depend separately on whether captureA and
                    // captureB are null. For example, captureA set and captureB null gives
                    // G0.J0_2.c then 0. Both captures are only null-checked here, never cast or
                    // used in any other way.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                        rowScope.a(modifier, 1.0f, true),
                        if (captureA != null) G0.J0_2.c else 0f,
                        0.0f,
                        if (captureB != null) G0.J0_2.c else 0f,
                        0.0f,
                        10,
                    )
                    val measurePolicy = q0.s_2.e(V0.b_2.T, false)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, paddedModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    (captureC as R0.a_2).invoke(composer, 0)
                    composer.p(true)
                }
                Unit
            }
            2 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val uris = pd.k_2.H(captureB as Array<Uri>)
                    // The cast to Int throws if captureC holds any other boxed type, for example a
                    // Long.
                    val index = captureC as Int
                    app.util.M4_2.c(captureA as MediaViewerActivity, uris, index, composer, 72)
                }
                Unit
            }
            3 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The modifier gets the name "Container" from
                    // androidx.compose.ui.layout.a_2.c, and the draw modifier is layered on top of
                    // that named modifier.
                    val containerModifier = androidx.compose.ui.layout.a_2.c(modifier, "Container")
                    val state = captureA as J0.a0_2
                    // Instead of reading state.value now, this builds an H0.L_2 reference to
                    // J0.a0_2's value getter, by name and JVM signature, bound to state. B0.w_2
                    // receives the reference together with the content padding.
                    val valueGetter = H0.L_2(0, 0, J0.a0_2::class.java, state, "value", "getValue()Ljava/lang/Object;")
                    G0.R1_2.a
                    val contentPadding = captureB as q0.g0_2
                    val drawModifier = androidx.compose.ui.draw.a_2.c(containerModifier, B0.w_2(valueGetter, 9, contentPadding))
                    val measurePolicy = q0.s_2.e(V0.b_2.T, true)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, drawModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    (captureC as Bd.n_2).invoke(composer, 0)
                    composer.p(true)
                }
                Unit
            }
            4 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    app.util.Y4_2.c(captureA as Fa.b_2, captureB as Bd.a_2, captureC as Bd.a_2, composer, 8)
                }
                Unit
            }
            5 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // Branches 5, 7 and 9 share this header: a column with a background from the
                    // colours local's m, a top value of hd.e_2.k, a title in the local's n colour,
                    // and a spacer. Only the title resource and the rows below differ.
                    val colorsLocal = hd.d_2.l_2
                    val background = androidx.compose.foundation.a_2.b(modifier, (composer.k(colorsLocal) as hd.a_2).m, rectangleShape)
                    val horizontalPadding = hd.e_2.k
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(background, 0.0f, horizontalPadding, 0.0f, 0.0f, 13)
                    val measurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, columnModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val title = app.ui.F3_2.b(2131886286, composer)
                    val titleStyle = (composer.k(hd.d_2.k) as G0.R3_2).h
                    val titleColor = (composer.k(colorsLocal) as hd.a_2).n
                    G0.I3_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
                            .i(androidx.compose.foundation.layout.c_2.a),
                        titleColor, 0L, null, null, null, 0L, null,
                        O1.i(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016,
                    )
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, hd.e_2.b))
                    composer.S(-1684040143)
                    // Walks gb.c_2.w0 in order. A divider comes before every row except index 0,
                    // so three options give two dividers.
                    gb.c_2.w0.forEachIndexed { index, option ->
                        composer.S(276338948)
                        if (index != 0) {
                            r7.s3_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, composer, 0, 0)
                        }
                        composer.p(false)
                        // Uses === on purpose, so an option counts as selected only when it is the
                        // same instance as the state value's a. An equal but separate object would
                        // leave every row unselected.
                        val selected = option === ((captureA as J0.a0_2).value as Fa.f_2).a
                        val tint: Long
                        // The selected row uses the colour n unchanged. The others pass n through
                        // c1.v_2.b with 0.5f, so they differ from the selected row only in that
                        // one value.
                        if (selected) {
                            composer.S(239448816)
                            tint = (composer.k(hd.d_2.l_2) as hd.a_2).n
                        } else {
                            composer.S(239448873)
                            tint = c1.v_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                        }
                        composer.p(false)
                        val centerVertically = V0.b_2.A0
                        val rowHeight = androidx.compose.foundation.layout.c_2.b(modifier, 0.0f, 56f, 1)
                        val optionSelector = captureB as Fa.g_2
                        val onSelected = captureC as B0.w_2
                        // !selected goes as the second argument to foundation a_2.e together with
                        // the Ee.m callback, which holds captureB, the option and captureC. The
                        // row is fixed at 56 by c_2.b and padded by hd.e_2.k.
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(rowHeight, !selected, null, null, Ee.m(optionSelector, option, onSelected, 3), 6),
                            hd.e_2.k,
                            0.0f,
                            2,
                        )
                        val rowPolicy = q0.l0_2.b(q0.n_2.a, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = V0.a_2.d(composer, rowModifier)
                        val rowFactory = u1.k_2.b
                        composer.V()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.e0()
                        }
                        J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                        J0.d_2.V(u1.k_2.f, composer, rowLocalMap)
                        val rowSetHash = u1.k_2.j
                        if (composer.O || composer.G() != rowHash) {
                            com.google.android.gms.internal.measurement.A2_2.q(rowHash, composer, rowHash, rowSetHash)
                        }
                        J0.d_2.V(u1.k_2.d, composer, rowMaterialized)
                        // The leading icon switches between option.T and option.X on selection,
                        // and the label comes from option.Y.
                        G0.A0_2.b(app.ui.D3_2.a(if (selected) option.T else option.X, composer, 0), null, null, tint, composer, 56, 4)
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, hd.e_2.d))
                        G0.I3_2.b(
                            app.ui.F3_2.b(option.Y, composer), rowScope.a(modifier, 1.0f, true), tint, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064,
                        )
                        composer.S(276340234)
                        // Only the selected row gets the trailing resource icon, inside its own S
                        // and p(false) pair, so a row with no mark still makes that pair.
                        if (selected) {
                            G0.A0_2.b(app.ui.D3_2.a(2131231031, composer, 6), null, null, tint, composer, 56, 4)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    // p(false) closes the S opened before the loop, and p(true) closes the column
                    // node. Both run even when w0 is empty.
                    composer.p(false)
                    composer.p(true)
                }
                Unit
            }
            6 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val listState = r0.y_2.a(composer)
                    val screenModel = captureB as Bb.u_2
                    val controller = captureA as q4.c_2
                    val settings = captureC as ja.a_2
                    // captureA is cast to q4.c_2 twice, once for Bb.j_2 and once for r7.s3_2.a, so
                    // the list content and the screen share one controller object.
                    val content = R0.b_2.b(composer, -1399461790, Bb.j_2(controller, screenModel, settings, 3))
                    r7.s3_2.a(captureA as q4.c_2, listState, false, false, null, null, null, content, composer, 12582920, 124)
                }
                Unit
            }
            7 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val colorsLocal = hd.d_2.l_2
                    val background = androidx.compose.foundation.a_2.b(modifier, (composer.k(colorsLocal) as hd.a_2).m, rectangleShape)
                    val horizontalPadding = hd.e_2.k
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(background, 0.0f, horizontalPadding, 0.0f, 0.0f, 13)
                    val measurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, columnModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val title = app.ui.F3_2.b(2131886656, composer)
                    val titleStyle = (composer.k(hd.d_2.k) as G0.R3_2).h
                    val titleColor = (composer.k(colorsLocal) as hd.a_2).n
                    G0.I3_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
                            .i(androidx.compose.foundation.layout.c_2.a),
                        titleColor, 0L, null, null, null, 0L, null,
                        O1.i(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016,
                    )
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, hd.e_2.b))
                    val firstLabel = app.ui.F3_2.b(2131886649, composer)
                    val onFirstAction = captureA as Bd.a_2
                    val onDismiss = captureB as Bd.a_2
                    // captureB is given as the fourth argument to both q7.u7.b rows. Each row gets
                    // its own label, icon and captureA or captureC action, with one divider
                    // between them.
                    q7.u7.b(firstLabel, 2131231087, onFirstAction, onDismiss, composer, 48)
                    r7.s3_2.b((composer.k(colorsLocal) as hd.a_2).n, composer, 0, 0)
                    q7.u7.b(app.ui.F3_2.b(2131886662, composer), 2131231119, captureC as Bd.a_2, onDismiss, composer, 48)
                    composer.p(true)
                }
                Unit
            }
            8 -> {
                val composer = composerOrDx as J0.p_2
                // The test is inverted compared with the other branches. The body runs and returns
                // early unless the masked flags equal 2 and x() is true. Only that remaining case
                // reaches K() at the end.
                if (((flags as Number).toInt() and 11) != 2 || !composer.x()) {
                    val baseModifier = V0.o_2.T
                    val horizontalPadding = hd.e_2.k
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, horizontalPadding, 0.0f, 0.0f, 13)
                    val measurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, columnModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val title = app.ui.F3_2.b(2131886283, composer)
                    val titleStyle = (composer.k(hd.d_2.k) as G0.R3_2).h
                    val titleColor = (composer.k(hd.d_2.l_2) as hd.a_2).n
                    G0.I3_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.l(baseModifier, horizontalPadding, 0.0f, 2)
                            .i(androidx.compose.foundation.layout.c_2.a),
                        titleColor, 0L, null, null, null, 0L, null,
                        O1.i(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016,
                    )
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, hd.e_2.b))
                    composer.S(-715929142)
                    composer.S(1775937970)
                    val empty = J0.l.a
                    // captureA may be null, which means no mode is current. Then no mode item is
                    // selected and the extra item further down is left out.
                    val current = captureA as Oa.a_2?
                    val onSelect = captureB as Bd.k_2
                    // The list is built during composition, so the S and p(false) calls inside
                    // buildList are part of the composer sequence. Its items come out in Oa.a_2.u0
                    // order, followed by the extra item if there is one.
                    val items = buildList<Qa.c_2> {
                        composer.S(-1319170870)
                        val modeItems = Oa.a_2.u0.map { mode ->
                            val selected = mode === current
                            val label = app.ui.F3_2.b(mode.T, composer)
                            val icon = if (selected) mode.Y else mode.X
                            composer.S(-231458895)
                            // Kotlin's `or` on Booleans evaluates both sides, so h(onSelect) and
                            // f(mode) are both called on every pass. A short-circuit || would skip
                            // f(mode) whenever h returned true.
                            val changed = composer.h(onSelect) or composer.f(mode)
                            var onClick = composer.G()
                            // The stored object from G() is reused unless an input changed or G()
                            // returned J0.l.a. Otherwise a new Qa.g_2 is made and saved with b0,
                            // so an unchanged onSelect and mode keep the same click object.
                            if (changed || onClick === empty) {
                                onClick = Qa.g_2(onSelect, mode, 0)
                                composer.b0(onClick)
                            }
                            composer.p(false)
                            Qa.c_2(label, icon, selected, onClick as Bd.a_2)
                        }
                        composer.p(false)
                        addAll(modeItems)
                        // Adds one more item only when a mode is current. It is never selected,
                        // has a fixed resource label and icon, and its click is built from
                        // onSelect alone. With four modes and a current one, the list has five
                        // items.
                        if (current != null) {
                            val label = app.ui.F3_2.b(2131886312, composer)
                            composer.S(-231458583)
                            val changed = composer.h(onSelect)
                            var onClick = composer.G()
                            if (changed || onClick === empty) {
                                onClick = C0.b0_2(4, onSelect)
                                composer.b0(onClick)
                            }
                            composer.p(false)
                            add(Qa.c_2(label, 2131231046, false, onClick as Bd.a_2))
                        }
                    }
                    composer.p(false)
                    // Rows are drawn from the built items, with a divider before every row except
                    // the first, as in branch 5. Here the click comes from captureC with the item,
                    // not from the item's own stored click.
                    items.forEachIndexed { index, item ->
                        composer.S(2057524251)
                        if (index != 0) {
                            r7.s3_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, composer, 0, 0)
                        }
                        composer.p(false)
                        val tint: Long
                        if (item.c) {
                            composer.S(30913862)
                            tint = (composer.k(hd.d_2.l_2) as hd.a_2).n
                        } else {
                            composer.S(30913919)
                            // Unselected rows here use 0.7f rather than the 0.5f of branches 5 and
                            // 9.
                            tint = c1.v_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, 0.7f, 0.0f, 0.0f, 0.0f, 14)
                        }
                        composer.p(false)
                        val centerVertically = V0.b_2.A0
                        val rowHeight = androidx.compose.foundation.layout.c_2.b(baseModifier, 0.0f, 56f, 1)
                        val isSelected = item.c
                        val enabled = !isSelected
                        composer.S(-231460429)
                        val itemChanged = composer.f(item)
                        val onItemClick = captureC as Bd.a_2
                        // The row click is rebuilt when f(item) or h(captureC) reports a change.
                        // Both are evaluated because `or` does not short-circuit.
                        val changed = itemChanged or composer.h(onItemClick)
                        var clickHandler = composer.G()
                        if (changed || clickHandler === empty) {
                            clickHandler = B0.c0_2(item, 26, onItemClick)
                            composer.b0(clickHandler)
                        }
                        composer.p(false)
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(rowHeight, enabled, null, null, clickHandler as Bd.a_2, 6),
                            hd.e_2.k,
                            0.0f,
                            2,
                        )
                        val rowPolicy = q0.l0_2.b(q0.n_2.a, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = V0.a_2.d(composer, rowModifier)
                        val rowFactory = u1.k_2.b
                        composer.V()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.e0()
                        }
                        J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                        J0.d_2.V(u1.k_2.f, composer, rowLocalMap)
                        val rowSetHash = u1.k_2.j
                        if (composer.O || composer.G() != rowHash) {
                            com.google.android.gms.internal.measurement.A2_2.q(rowHash, composer, rowHash, rowSetHash)
                        }
                        J0.d_2.V(u1.k_2.d, composer, rowMaterialized)
                        G0.A0_2.b(app.ui.D3_2.a(item.b, composer, 0), null, null, tint, composer, 56, 4)
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(baseModifier, hd.e_2.d))
                        val weightedModifier = rowScope.a(baseModifier, 1.0f, true)
                        G0.I3_2.b(
                            item.a, weightedModifier, tint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131064,
                        )
                        composer.S(2057525389)
                        if (isSelected) {
                            G0.A0_2.b(app.ui.D3_2.a(2131231031, composer, 6), null, null, tint, composer, 56, 4)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                    // Returns from invoke itself, not only from the when, so the K() and Unit
                    // below belong only to the skip path.
                    return Unit
                }
                composer.K()
                Unit
            }
            9 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val colorsLocal = hd.d_2.l_2
                    val background = androidx.compose.foundation.a_2.b(modifier, (composer.k(colorsLocal) as hd.a_2).m, rectangleShape)
                    val horizontalPadding = hd.e_2.k
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(background, 0.0f, horizontalPadding, 0.0f, 0.0f, 13)
                    val measurePolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = V0.a_2.d(composer, columnModifier)
                    val factory = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, measurePolicy)
                    J0.d_2.V(u1.k_2.f, composer, localMap)
                    val setHash = u1.k_2.j
                    if (composer.O || composer.G() != hash) {
                        com.google.android.gms.internal.measurement.A2_2.q(hash, composer, hash, setHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materialized)
                    val title = app.ui.F3_2.b(2131886687, composer)
                    val titleStyle = (composer.k(hd.d_2.k) as G0.R3_2).h
                    val titleColor = (composer.k(colorsLocal) as hd.a_2).n
                    G0.I3_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
                            .i(androidx.compose.foundation.layout.c_2.a),
                        titleColor, 0L, null, null, null, 0L, null,
                        O1.i(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016,
                    )
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, hd.e_2.b))
                    composer.S(1486774308)
                    Rb.d_2.x0.forEachIndexed { index, option ->
                        composer.S(690851966)
                        if (index != 0) {
                            r7.s3_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, composer, 0, 0)
                        }
                        composer.p(false)
                        // Same row layout as branch 5, over Rb.d_2.x0, with selection by identity
                        // against the Sb.a_2 value's a, and 0.5f for unselected rows.
                        val selected = option === ((captureA as J0.a0_2).value as Sb.a_2).a
                        val tint: Long
                        if (selected) {
                            composer.S(-346515472)
                            tint = (composer.k(hd.d_2.l_2) as hd.a_2).n
                        } else {
                            composer.S(-346515415)
                            tint = c1.v_2.b((composer.k(hd.d_2.l_2) as hd.a_2).n, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                        }
                        composer.p(false)
                        val centerVertically = V0.b_2.A0
                        val rowHeight = androidx.compose.foundation.layout.c_2.b(modifier, 0.0f, 56f, 1)
                        // Compared with branch 5 the roles are swapped: captureC is the selector
                        // and captureB goes first into Ee.m with tag 6. Here the icons are Y and X
                        // and the label is T.
                        val optionSelector = captureC as Sb.b_2
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(rowHeight, !selected, null, null, Ee.m(captureB, optionSelector, option, 6), 6),
                            hd.e_2.k,
                            0.0f,
                            2,
                        )
                        val rowPolicy = q0.l0_2.b(q0.n_2.a, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = V0.a_2.d(composer, rowModifier)
                        val rowFactory = u1.k_2.b
                        composer.V()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.e0()
                        }
                        J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                        J0.d_2.V(u1.k_2.f, composer, rowLocalMap)
                        val rowSetHash = u1.k_2.j
                        if (composer.O || composer.G() != rowHash) {
                            com.google.android.gms.internal.measurement.A2_2.q(rowHash, composer, rowHash, rowSetHash)
                        }
                        J0.d_2.V(u1.k_2.d, composer, rowMaterialized)
                        G0.A0_2.b(app.ui.D3_2.a(if (selected) option.Y else option.X, composer, 0), null, null, tint, composer, 56, 4)
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifier, hd.e_2.d))
                        G0.I3_2.b(
                            app.ui.F3_2.b(option.T, composer), rowScope.a(modifier, 1.0f, true), tint, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064,
                        )
                        composer.S(690853290)
                        if (selected) {
                            G0.A0_2.b(app.ui.D3_2.a(2131231031, composer, 6), null, null, tint, composer, 56, 4)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                Unit
            }
            10 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    r7.w2_2.c(captureA as Sb.f_2, captureB as Bd.k_2, captureC as Bd.a_2, composer, 8)
                }
                Unit
            }
            11 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val screenState = captureA as ac.d_2
                    // captureA's a is cast to Collection, so any non-collection value throws here.
                    // One or more entries show r7.m.c with X2.d_2 content built from captureC. An
                    // empty collection shows r7.i.a with two resource strings at full size
                    // instead.
                    if (!(screenState.a as Collection<*>).isEmpty()) {
                        composer.S(-798377892)
                        val entries = captureC as T0.s_2
                        r7.m.c(null, null, null, false, null, null, null, false, X2.d_2(screenState, 2, entries), composer, 0, 255)
                        composer.p(false)
                    } else {
                        composer.S(-798377369)
                        val emptyTitle = app.ui.F3_2.b(2131886717, composer)
                        val emptyMessage = app.ui.F3_2.b(2131886719, composer)
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                        r7.i.a(captureB as Gc.A_2, fillMaxSize, emptyTitle, emptyMessage, null, composer, 48, 16)
                        composer.p(false)
                    }
                }
                Unit
            }
            12 -> renderStateContent(composerOrDx, flags)
            13 -> {
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val content = captureC as B0.w_2
                    val state = captureB as m0.b_2
                    // captureC and captureB go into Bb.i with tag 27, and R0.b_2.c wraps that
                    // under a fixed key. m0.n_2.a then gets the state, the modifier from captureA
                    // and the wrapped content.
                    val wrappedContent = R0.b_2.c(1156688164, Bb.i(content, 27, state), composer)
                    m0.n_2.a(state, captureA as V0.r_2, wrappedContent, composer, 384)
                }
                Unit
            }
            14 -> onDrag(composerOrDx, flags)
            15 -> onDragStopped(composerOrDx, flags)
            16 -> calculateSlots(composerOrDx, flags)
            17 -> renderSubcomposition(composerOrDx, flags)
            18 -> renderBoxedScreen(composerOrDx, flags)
            19 -> renderScreen(composerOrDx, flags)
            else -> {
                // Runs for every switchId not listed above. It draws F6_2.f with a resource title,
                // a navigation icon built from captureA, and content built from captureB and
                // captureC.
                val composer = composerOrDx as J0.p_2
                if (((flags as Number).toInt() and 11) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val title = app.ui.F3_2.b(2131886474, composer)
                    val onBack = captureA as Bd.a_2
                    // mc.u_2 wraps captureA, so the back action reaches the top bar only through
                    // the navigation icon object.
                    val navigationIcon = mc.u_2(onBack)
                    val settings = captureB as xa.a_2
                    val onChange = captureC as Bd.k_2
                    app.util.F6_2.f(
                        title, null, navigationIcon, null, false,
                        R0.b_2.b(composer, -463677905, o4.v_2(settings, 9, onChange)), composer, 196608, 26,
                    )
                }
                Unit
            }
        }
    }
}
