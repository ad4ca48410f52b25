/*
 * Runs one of many small Compose bodies from a single three-argument function object. invoke
 * switches on the tag and casts the one captured value to whatever that body needs. The second
 * argument is the composer in every body except tags 12, 16 and 23. Content bodies emit nodes,
 * text and icons and return Unit, while tags 0, 2, 12, 13, 19, 23 and the default branch return a
 * value built from their inputs. Several bodies keep values in composer slots and rebuild them
 * only when a compared input changes or the slot still holds the sentinel J0.l.a. Tag 15 builds a
 * tag 2 instance around the selected tab position, and the default branch builds a tag 23 instance
 * around a size cache it keeps mutating, so later measurement reads the latest stored size.
 */
package app.flow.transform

import B0.A_2
import B0.H_2
import B0.X_2
import B0.c0_2
import B0.e0_2
import G0.I3_2
import G0.L0_2
import G0.R3_2
import G0.q3_2
import G0.u3_2
import G0.y1_2
import J0.X0_2
import actions.SettingsItemClick
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.layout.HorizontalAlignElement
import buttons.ButtonAction
import com.google.android.gms.internal.ads.Qi
import com.google.android.gms.internal.measurement.A2_2
import components.FooterViews
import components.HeaderViews
import components.RatingViews
import components.ReviewViews
import components.SpacerViews
import cz.bramenex.prilazo.feature.gallery.model.`GallerySectionName$Game`
import companies.EventPayload
import gallery.GallerySection
import gallery.Switch2Section
import app.games3.EshopPrice
import app.games3.GameScreenshot
import app.games3.GameVideo
import app.games3.Review
import icons.IconStyle
import labels.ButtonLabels
import overlay.OverlayAction
import overlay.OverlayContents
import q0.l0_2
import q0.o0
import q0.u0_2
import app.util.h5_2
import app.util.q0_2
import app.ui.B2
import app.ui.D3_2
import app.ui.F3_2
import app.ui.H3_2
import app.ui.s3_2
import ratings.RatingInfo
import section.SectionAction
import settings.SettingsItem
import state.EventState
import app.games.search.TabsState
import app.ui.compose2.AppColors
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import theme.IconSizes
import theme.ImageSettings
import widget.LabelContent
import x0.j0_2

/**
 * Several composable lambdas merged into one class; [tag] selects which body [invoke] runs
 * on the [captured] value.
 */
class GalleryContentLambda(
    @JvmField val captured: Any?,
    @JvmField val tag: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Emits one row per visible SettingsItem in the captured array: a leading icon, the title and
     * a fixed trailing icon, with an accent-coloured s3_2.b call before every row after the first.
     * p1 is unused, p2 is the composer and p3 carries the change flags tested before any work is
     * done.
     */
    private fun renderSelectedItems(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as J0.p_2
        val changed = (p3 as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.K()
        } else {
            val items = captured as Array<SettingsItem>
            // Indexes come from the filtered list, so hidden items never count. For items [A
            // visible, B hidden, C visible] the loop sees A at 0 and C at 1, and s3_2.b runs once,
            // before C. An empty array, or one with no visible items, emits nothing.
            items.filter { it.visible }.forEachIndexed { index, item ->
                composer.S(-635577742)
                if (index != 0) {
                    s3_2.b((composer.k(AppColorsLocal.LocalColors) as AppColors).accent, composer, 0, 0)
                }
                composer.p(false)
                val verticalAlignment = V0.b_2.A0
                val modifierCompanion = V0.o_2.T
                // The row modifier starts from the plain companion with 64f passed to c_2.c, and
                // the click handler is layered onto it a few lines below.
                val rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 64f)
                composer.S(-631159413)
                // A new SettingsItemClick(item, 3) is built and passed to b0 only when
                // composer.f(item) returns true or G() yields the J0.l.a sentinel. Every other
                // pass reuses the object that G() returned.
                val itemChanged = composer.f(item)
                var onClick = composer.G()
                if (itemChanged || onClick === J0.l.a) {
                    onClick = SettingsItemClick(item, 3)
                    composer.b0(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.p(false)
                // The handler and rowModifier go through androidx.compose.foundation.a_2.e, and
                // the result is what this item's row node receives as its modifier.
                val clickableModifier = androidx.compose.foundation.a_2.e(rowModifier, false, null, null, onClickAction, 7)
                // The row policy pairs q0.n_2.a with V0.b_2.A0 and flag 48, the same combination
                // tag 3 uses.
                val rowPolicy = l0_2.b(q0.n_2.a, verticalAlignment, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = V0.a_2.d(composer, clickableModifier)
                val constructor = u1.k_2.b
                // This opening sequence repeats for every layout node in this file. V() comes
                // first, then l(constructor) when O is true or e0() otherwise. Next come the
                // measure policy, locals, key hash and materialized modifier through J0.d_2.V,
                // then the children, and finally p(true). Keep that order intact when adding or
                // removing nodes: each p(true) pairs with the nearest unmatched V() by position in
                // the code.
                composer.V()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.e0()
                }
                J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                J0.d_2.V(u1.k_2.f, composer, localMap)
                val setCompositeKeyHash = u1.k_2.j
                // The key hash is written through A2_2.q only when O is true or the value G()
                // returns differs from P, so an unchanged node skips that write.
                if (composer.O || composer.G() != compositeKeyHash) {
                    A2_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                J0.d_2.V(u1.k_2.d, composer, materializedModifier)
                val rowScope = o0.a
                // The icon comes from item.iconRes through D3_2.a and is drawn in the accent
                // colour, with AppDimens.padding applied through a_2.j.
                val icon = D3_2.a(item.iconRes, composer, 0)
                val padding = AppDimens.padding
                val iconModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, padding)
                val colorsLocal = AppColorsLocal.LocalColors
                G0.A0_2.b(icon, null, iconModifier, (composer.k(colorsLocal) as AppColors).accent, composer, 440, 0)
                val title = F3_2.b(item.titleRes, composer)
                val titleModifier = rowScope.a(modifierCompanion, 1.0f, true)
                I3_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120,
                    120828)
                // The trailing icon uses a fixed drawable resource rather than an item field, so
                // every row ends with the same icon in the same accent colour and padding.
                G0.A0_2.b(D3_2.a(2131231033, composer, 6), null, androidx.compose.foundation.layout.a_2.j(modifierCompanion, padding),
                    (composer.k(colorsLocal) as AppColors).accent, composer, 440, 0)
                // Closes this item's row once per iteration, so the loop leaves exactly one
                // V()/p(true) pair per visible item.
                composer.p(true)
            }
        }
        return Unit
    }

    /**
     * Emits the captured EventPayload's title in the theme's secondary colour. The style is a copy
     * of the typography's g style with I1.k_2.v0 in the position tag 3 uses for its fontWeight. It
     * follows the same change-flag check as the other content bodies and returns Unit either way.
     */
    private fun renderItemTitle(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as J0.p_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.K()
        } else {
            val title = F3_2.b((captured as EventPayload).titleRes, composer)
            val style = D1.K_2.a((composer.k(AppColorsLocal.LocalTypography) as R3_2).g, 0L, 0L, I1.k_2.v0, null, 0L, null, null, 0, 0L,
                null, null, 16777211)
            val color = (composer.k(AppColorsLocal.LocalColors) as AppColors).secondary
            // AppDimens.screenPadding goes through a_2.l. AppDimens.spacing and
            // AppDimens.tightSpacing then go through a_2.n as its second and fourth values, while
            // the first and third stay 0.0f.
            I3_2.b(
                title,
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.l(V0.o_2.T, AppDimens.screenPadding, 0.0f, 2),
                    0.0f, AppDimens.spacing, 0.0f, AppDimens.tightSpacing, 5
                ),
                color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
            )
        }
        return Unit
    }

    /**
     * Dispatches on tag. p1, p2 and p3 change meaning per branch, so each branch casts them
     * itself, and a cast that does not match the branch's expected class throws
     * ClassCastException. Any tag outside 0 to 23 falls through to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These are read before the switch because several branches share them: rowScope is read
        // by tags 3 and 6, empty is the sentinel every slot check compares against with ===, and
        // modifierCompanion is the starting value for built modifiers.
        val rowScope = o0.a
        val empty = J0.l.a
        val modifierCompanion = V0.o_2.T
        when (tag) {
            0 -> {
                val modifier = p1 as V0.r_2
                val composer = p2 as J0.p_2
                // Tag 0: R(1980580247) here and p(false) before the return bracket the whole body,
                // including its three slot reads, so every pass makes them in the same order.
                composer.R(1980580247)
                val density = composer.k(v1.f0_2.f) as S1.b_2
                var sizeState = composer.G()
                // The size holder is created once through J0.d_2.N, with S1.j_2(0L) as its initial
                // value and J0.U_2.v0 as the second argument, and is kept across passes; nothing
                // in this body resets it.
                if (sizeState === empty) {
                    sizeState = J0.d_2.N(S1.j_2(0L), J0.U_2.v0)
                    composer.b0(sizeState)
                }
                val size = sizeState as J0.a0_2
                val owner = captured as X_2
                val ownerChanged = composer.h(owner)
                var sourceBlock = composer.G()
                // The source block c0_2(owner, 0, size) is rebuilt when composer.h(owner) returns
                // true or the slot still holds the sentinel. size is the same holder on every
                // pass, so only a new owner forces a new block.
                if (ownerChanged || sourceBlock === empty) {
                    sourceBlock = c0_2(owner, 0, size)
                    composer.b0(sourceBlock)
                }
                val source = sourceBlock as Function0<*>
                val densityChanged = composer.f(density)
                var updateBlock = composer.G()
                // The update block e0_2(density, size, 1) follows the same rule, keyed only on the
                // density read from v1.f0_2.f.
                if (densityChanged || updateBlock === empty) {
                    updateBlock = e0_2(density, size, 1)
                    composer.b0(updateBlock)
                }
                val update = updateBlock as Function1<*, *>
                // Both blocks go into H_2 with 0, and that is combined with the incoming p1
                // through V0.a_2.b; the combined value is what tag 0 returns.
                val result = V0.a_2.b(modifier, H_2(source, update, 0))
                composer.p(false)
                return result
            }
            1 -> {
                val composer = p2 as J0.p_2
                // Tag 1 builds an outer node (policy from q0.w_2.a) holding an inner node (policy
                // from l0_2.b) with the overlay button, followed by a q0.e_2.b call. There is no
                // change-flag check here, so the body runs on every call.
                val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = V0.a_2.d(composer, modifierCompanion)
                val constructor = u1.k_2.b
                composer.V()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.e0()
                }
                val setMeasurePolicy = u1.k_2.g
                J0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                val setLocals = u1.k_2.f
                J0.d_2.V(setLocals, composer, columnLocals)
                val setCompositeKeyHash = u1.k_2.j
                if (composer.O || composer.G() != columnKeyHash) {
                    A2_2.q(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                val setModifier = u1.k_2.d
                J0.d_2.V(setModifier, composer, columnModifier)
                val arrangement = q0.n_2.b
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                // The inner node uses l0_2.b with q0.n_2.b and flag 6, and its modifier starts
                // from c_2.a rather than the companion.
                val rowPolicy = l0_2.b(arrangement, V0.b_2.z0, composer, 6)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = V0.a_2.d(composer, fillMaxWidth)
                composer.V()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.e0()
                }
                J0.d_2.V(setMeasurePolicy, composer, rowPolicy)
                J0.d_2.V(setLocals, composer, rowLocals)
                if (composer.O || composer.G() != rowKeyHash) {
                    A2_2.q(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                J0.d_2.V(setModifier, composer, rowModifier)
                // The button colours take c1.v_2.f first and the theme's secondary colour with
                // 0.6f passed through c1.v_2.b second.
                val buttonColors = G0.q_2.a(c1.v_2.f,
                    c1.v_2.b((composer.k(AppColorsLocal.LocalColors) as AppColors).secondary, 0.6f, 0.0f, 0.0f, 0.0f, 14),
                    0L, 0L, composer, 12)
                val content = OverlayContents.button
                // captured must be an OverlayAction. OverlayContents.button is passed as the last
                // value before the composer, the same position tag 5 uses for ButtonLabels.label.
                L0_2.a(captured as OverlayAction, null, false, null, buttonColors, null, null, null, null, content, composer, 805306368, 494)
                // The first p(true) closes the inner node, so the q0.e_2.b call built from
                // AppDimens.spacing sits in the outer node, which the second p(true) closes.
                composer.p(true)
                q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifierCompanion, AppDimens.spacing))
                composer.p(true)
                return Unit
            }
            2 -> {
                val modifier = p1 as V0.r_2
                val composer = p2 as J0.p_2
                composer.R(-1541271084)
                // Tag 2: the b and a values of the captured tab position are each animated through
                // k0.h_2.a with the shared u3_2.a spec. R(-1541271084) and p(false) bracket the
                // body.
                val tabPosition = captured as q3_2
                val width = tabPosition.b
                val animationSpec = u3_2.a
                val animatedWidth = k0.h_2.a(width, animationSpec, null, composer, 0, 12)
                val animatedOffset = k0.h_2.a(tabPosition.a, animationSpec, null, composer, 0, 12)
                // p1 is extended with c_2.a through i, then passed to c_2.p with V0.b_2.w0 and 2.
                val alignedModifier = androidx.compose.foundation.layout.c_2.p(modifier.i(androidx.compose.foundation.layout.c_2.a),
                    V0.b_2.w0, 2)
                val offsetChanged = composer.f(animatedOffset)
                var offsetBlock = composer.G()
                // The offset block y1_2(animatedOffset, 1) is rebuilt only when
                // composer.f(animatedOffset) returns true or the slot holds the sentinel.
                if (offsetChanged || offsetBlock === empty) {
                    offsetBlock = y1_2(animatedOffset, 1)
                    composer.b0(offsetBlock)
                }
                // The offset block is applied through a_2.h and the width through c_2.m, using the
                // T field of animatedWidth.value read as an S1.e_2. Tag 15 is where this file
                // builds such an instance.
                val result = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.a_2.h(alignedModifier, offsetBlock as Function1<*, *>),
                    (animatedWidth.value as S1.e_2).T
                )
                composer.p(false)
                return result
            }
            3 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Tag 3 emits an outer node containing an inner node with the price text, then
                    // a q0.e_2.b call and a fixed trailing icon.
                    val verticalAlignment = V0.b_2.A0
                    val heightModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 0.0f, 64f, 1)
                    val spacing = AppDimens.spacing
                    // The first value passed to a_2.n is the larger of spacing and cornerRadius.
                    // With spacing 8 and cornerRadius 12 it is 12; with spacing 16 and
                    // cornerRadius 12 it is 16.
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.l(heightModifier, 0.0f, spacing, 1),
                        Math.max(spacing, AppDimens.cornerRadius), 0.0f, spacing, 0.0f, 10
                    )
                    val rowPolicy = l0_2.b(q0.n_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val materializedRow = V0.a_2.d(composer, rowModifier)
                    val constructor = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    val setMeasurePolicy = u1.k_2.g
                    J0.d_2.V(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = u1.k_2.f
                    J0.d_2.V(setLocals, composer, rowLocals)
                    val setCompositeKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != rowKeyHash) {
                        A2_2.q(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = u1.k_2.d
                    J0.d_2.V(setModifier, composer, materializedRow)
                    val columnModifier = rowScope.a(modifierCompanion, 1.0f, true)
                    // The inner node's modifier comes from rowScope.a(modifierCompanion, 1.0f,
                    // true), the same call used for the titles in tags 6 and 20.
                    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val materializedColumn = V0.a_2.d(composer, columnModifier)
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(setMeasurePolicy, composer, columnPolicy)
                    J0.d_2.V(setLocals, composer, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        A2_2.q(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.V(setModifier, composer, materializedColumn)
                    // captured may be null. In that case price?.label is null and the fallback
                    // string resource is shown, exactly as for a price whose label is null.
                    val price = captured as EshopPrice?
                    val label = price?.label
                    // The S/p(false) pair around the fallback runs on every pass, whether or not
                    // the resource lookup is needed.
                    composer.S(1657245550)
                    val text = label ?: F3_2.b(2131886278, composer)
                    composer.p(false)
                    val titleStyle = (composer.k(AppColorsLocal.LocalTypography) as R3_2).h
                    val fontWeight = I1.k_2.x0
                    // The style copies typography h with r7.s_2.g(18) and I1.k_2.x0 in its third
                    // and fourth positions.
                    I3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        D1.K_2.a(titleStyle, 0L, r7.s_2.g(18), fontWeight, null, 0L, null, null, 0, 0L, null, null, 16777209),
                        composer, 0, 0, 65534)
                    composer.p(true)
                    // After the inner node closes, a q0.e_2.b call using compactSpacing comes
                    // between the text and the fixed icon drawn next; both are children of the
                    // outer node closed by the final p(true).
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifierCompanion, AppDimens.compactSpacing))
                    G0.A0_2.b(D3_2.a(2131231017, composer, 6), null, null, 0L, composer, 56, 12)
                    composer.p(true)
                }
                return Unit
            }
            4 -> {
                val composer = p2 as J0.p_2
                // Tag 4 draws a fixed drawable tinted with the captured IconStyle's tint. It has
                // no change-flag check.
                G0.A0_2.b(D3_2.a(2131231031, composer, 6), null, null, (captured as IconStyle).tint, composer, 56, 4)
                return Unit
            }
            5 -> {
                val composer = p2 as J0.p_2
                val colorsLocal = AppColorsLocal.LocalColors
                // Both button colours are read from the same colorsLocal: container first, content
                // second.
                val buttonColors = G0.q_2.a((composer.k(colorsLocal) as AppColors).container,
                    (composer.k(colorsLocal) as AppColors).content, 0L, 0L, composer, 12)
                val padding = AppDimens.padding
                val buttonPadding = AppDimens.buttonPadding
                // q0.h0_2 receives buttonPadding, padding, 36f and padding in that order, and the
                // result is the eighth argument to L0_2.a below.
                val contentPadding = q0.h0_2(buttonPadding, padding, 36f, padding)
                val alignment = V0.b_2.D0
                // The button's modifier is a single HorizontalAlignElement built from V0.b_2.D0
                // rather than a chain from the companion.
                val element = HorizontalAlignElement(alignment)
                val label = ButtonLabels.label
                L0_2.a(captured as ButtonAction, element, false, null, buttonColors, null, null, contentPadding, null, label, composer,
                    805306368, 364)
                return Unit
            }
            6 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Tag 6 emits one node for a GallerySection: a title chosen by the section's
                    // state, then q0.e_2.b, then optional image and video counts, each with an
                    // icon.
                    val verticalAlignment = V0.b_2.A0
                    val arrangement = q0.n_2.b
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 0.0f, 32f, 1),
                        AppDimens.padding, 0.0f, 2
                    )
                    // This node uses flag 54, unlike the 48 used by tags 3 and 20.
                    val rowPolicy = l0_2.b(arrangement, verticalAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val materializedRow = V0.a_2.d(composer, rowModifier)
                    val constructor = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, rowPolicy)
                    J0.d_2.V(u1.k_2.f, composer, rowLocals)
                    val setCompositeKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != rowKeyHash) {
                        A2_2.q(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materializedRow)
                    // The title padding and style are built once here and shared by all four text
                    // branches below.
                    val titlePadding = androidx.compose.foundation.layout.a_2.a(0.0f, AppDimens.compactSpacing, 1)
                    val titleStyle = D1.K_2.a((composer.k(AppColorsLocal.LocalTypography) as R3_2).i, 0L, 0L, null, null, 0L, null, null, 0,
                        r7.s_2.g(18), null, null, 16646143)
                    val section = captured as GallerySection
                    // Empty entries take precedence over sectionName: the placeholder string in
                    // the content colour at 0.5f alpha is shown even when the section has a name.
                    if (section.entries.isEmpty()) {
                        composer.S(-1038227848)
                        val text = F3_2.b(2131886243, composer)
                        val color = c1.v_2.b((composer.k(AppColorsLocal.LocalColors) as AppColors).content, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                        I3_2.b(text, androidx.compose.foundation.layout.a_2.i(rowScope.a(modifierCompanion, 1.0f, true), titlePadding), color,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
                        composer.p(false)
                    } else {
                        // With entries present, a Switch2Section shows a fixed literal title and a
                        // GallerySectionName$Game shows its name. Any other value shows an edit
                        // icon, a spacer and a second placeholder string, both at 0.5f alpha. Each
                        // branch opens its own S key and closes with p(false).
                        val sectionName = section.sectionName
                        if (sectionName is Switch2Section) {
                            composer.S(-1038227347)
                            val color = (composer.k(AppColorsLocal.LocalColors) as AppColors).content
                            I3_2.b("Nintendo Switch 2",
                                androidx.compose.foundation.layout.a_2.i(rowScope.a(modifierCompanion, 1.0f, true), titlePadding), color, 0L,
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65528)
                            composer.p(false)
                        } else if (sectionName is `GallerySectionName$Game`) {
                            composer.S(-1038226919)
                            val gameName = sectionName.name
                            val color = (composer.k(AppColorsLocal.LocalColors) as AppColors).content
                            I3_2.b(gameName, androidx.compose.foundation.layout.a_2.i(rowScope.a(modifierCompanion, 1.0f, true), titlePadding),
                                color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                                65528)
                            composer.p(false)
                        } else {
                            composer.S(-1038226528)
                            val editIcon = D3_2.a(2131231047, composer, 6)
                            val colorsLocal = AppColorsLocal.LocalColors
                            val iconColor = c1.v_2.b((composer.k(colorsLocal) as AppColors).content, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                            G0.A0_2.b(editIcon, "Edit", androidx.compose.foundation.layout.c_2.i(modifierCompanion, 16f), iconColor, composer, 440, 0)
                            q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifierCompanion, AppDimens.tightSpacing))
                            val text = F3_2.b(2131886244, composer)
                            val textColor = c1.v_2.b((composer.k(colorsLocal) as AppColors).content, 0.5f, 0.0f, 0.0f, 0.0f, 14)
                            I3_2.b(text, androidx.compose.foundation.layout.a_2.i(rowScope.a(modifierCompanion, 1.0f, true), titlePadding),
                                textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                                65528)
                            composer.p(false)
                        }
                    }
                    // This spacer is emitted whether or not any count follows.
                    q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifierCompanion, AppDimens.spacing))
                    val files = section.files
                    // Image and video counts are only shown when non-zero.
                    val imageCount = files.count { !it.isVideo() }.takeIf { it > 0 }
                    // For example, files [image, image, video] give imageCount 2 and videoCount 1,
                    // so "2" with the images icon is emitted, then a spacer, then "1" with the
                    // videos icon. With no files, both are null and only the S/p(false) pairs run.
                    composer.S(-1038225579)
                    if (imageCount != null) {
                        val text = imageCount.toString()
                        val colorsLocal = AppColorsLocal.LocalColors
                        I3_2.b(text, null, (composer.k(colorsLocal) as AppColors).content, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, (composer.k(AppColorsLocal.LocalTypography) as R3_2).i, composer, 0, 0, 65530)
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifierCompanion, AppDimens.iconSpacing))
                        val imagesIcon = D3_2.a(2131231070, composer, 6)
                        val iconColor = (composer.k(colorsLocal) as AppColors).content
                        G0.A0_2.b(imagesIcon, "Images", androidx.compose.foundation.layout.c_2.i(modifierCompanion, 16f), iconColor, composer,
                            440, 0)
                    }
                    composer.p(false)
                    // isVideo() is evaluated over the whole list again here, so files is scanned
                    // once per count.
                    val videoCount = files.count { it.isVideo() }.takeIf { it > 0 }
                    composer.S(1085683654)
                    if (videoCount != null) {
                        // This spacer sits inside the video condition. With only videos, the count
                        // therefore follows two spacers in a row: the one after the title and this
                        // one.
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifierCompanion, AppDimens.spacing))
                        val text = videoCount.toString()
                        val colorsLocal = AppColorsLocal.LocalColors
                        I3_2.b(text, null, (composer.k(colorsLocal) as AppColors).content, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, (composer.k(AppColorsLocal.LocalTypography) as R3_2).i, composer, 0, 0, 65530)
                        q0.e_2.b(composer, androidx.compose.foundation.layout.c_2.m(modifierCompanion, AppDimens.iconSpacing))
                        val videosIcon = D3_2.a(2131231153, composer, 6)
                        val iconColor = (composer.k(colorsLocal) as AppColors).content
                        G0.A0_2.b(videosIcon, "Videos", androidx.compose.foundation.layout.c_2.i(modifierCompanion, 16f), iconColor, composer,
                            440, 0)
                    }
                    composer.p(false)
                    // Closes the outer node; the two p(false) calls before it end the count
                    // conditions.
                    composer.p(true)
                }
                return Unit
            }
            7 -> {
                val composer = p2 as J0.p_2
                // Tag 7 makes one B2.a call per string in the captured list, in list order, and an
                // empty list emits nothing. Each call wraps LabelContent(label, 1) through
                // R0.b_2.b with the same -1760147133 value.
                for (label in captured as ArrayList<String>) {
                    val alignment = V2.c_2.e
                    val modifierValue = a3.d_2.a
                    B2.a(V2.u_2(modifierValue), alignment, R0.b_2.b(composer, -1760147133, LabelContent(label, 1)), composer, 384, 0)
                }
                return Unit
            }
            8 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Tag 8 passes the screenshot URL through Uri.decode, which turns
                    // percent-escapes back into characters ("a%20b" becomes "a b"). H3_2.a then
                    // receives it with content scale s1.j_2.Z and the theme's filter quality.
                    val url = Uri.decode((captured as GameScreenshot).url)
                    val contentScale = s1.j_2.Z
                    H3_2.a(url, androidx.compose.foundation.layout.c_2.b, false, null, null, null, contentScale,
                        (composer.k(AppColorsLocal.LocalImageSettings) as ImageSettings).filterQuality, null, null, composer, 1769520, 796)
                }
                return Unit
            }
            9 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val video = captured as GameVideo
                    val url = Uri.decode(video.url)
                    val contentScale = s1.j_2.Z
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.b
                    val filterQuality = (composer.k(AppColorsLocal.LocalImageSettings) as ImageSettings).filterQuality
                    // Tag 9 differs from tag 8 in passing the decoded thumbnailUrl as the fourth
                    // argument and 788 instead of 796 as the last value. The video URL is decoded
                    // the same way.
                    H3_2.a(url, fillMaxSize, false, Uri.decode(video.thumbnailUrl), null, null, contentScale, filterQuality, null, null, composer,
                        1769520, 788)
                }
                return Unit
            }
            10 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val view = captured as N6.b_2
                    // Tag 10 wraps the captured N6.b_2 in S0.f_2 with 26 and hands it to
                    // androidx.compose.ui.viewinterop.a_2.b.
                    androidx.compose.ui.viewinterop.a_2.b(S0.f_2(view, 26), null, null, composer, 0, 6)
                }
                return Unit
            }
            11 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Tag 11 passes the Y field of the captured Qi, cast to Drawable, to H3_2.a
                    // with description "Icon", content scale s1.j_2.x0 and a c_2.i modifier sized
                    // by the theme's IconSizes.size. The cast throws if Y is null or not a
                    // Drawable.
                    val ad = captured as Qi
                    val contentScale = s1.j_2.x0
                    val iconModifier = androidx.compose.foundation.layout.c_2.i(modifierCompanion,
                        (composer.k(AppColorsLocal.LocalIconSizes) as IconSizes).size)
                    H3_2.a(ad.Y as Drawable, iconModifier, false, null, null, "Icon", contentScale, null, null, null, composer, 1769480, 924)
                }
                return Unit
            }
            12 -> {
                // Tag 12 is a measure body. p2 is measured with the raw constraints from p3, and
                // measureScope.C receives the placeable's T and X, an empty map and X2.d_2 holding
                // the placeable and the captured j0.r_2.
                val measureScope = p1 as s1.L_2
                val placeable = (p2 as s1.I_2).u((p3 as S1.a_2).a)
                val width = placeable.T
                val height = placeable.X
                val visibility = captured as j0.r_2
                return measureScope.C(width, height, emptyMap(), X2.d_2(placeable, 11, visibility))
            }
            13 -> {
                val composer = p2 as J0.p_2
                // Tag 13 runs an empty R(438406499)/p(false) pair and returns the captured k0.B_2
                // unchanged.
                composer.R(438406499)
                composer.p(false)
                return captured as k0.B_2
            }
            14 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Tag 14 renders the captured Review through ReviewViews.ReviewCard with 8 as
                    // its flags.
                    ReviewViews.ReviewCard(captured as Review, composer, 8)
                }
                return Unit
            }
            15 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as J0.p_2
                // Tag 15: p1 is the list of tab positions. selectedIndex must be a valid index
                // into it, otherwise the lookup throws IndexOutOfBoundsException before anything
                // is emitted.
                val tabPosition = tabPositions[(captured as TabsState).selectedIndex] as q3_2
                // The chosen position is wrapped in a new tag 2 instance and combined through
                // V0.a_2.b, so the width and offset animation happen in that branch, not here.
                val indicatorModifier = V0.a_2.b(modifierCompanion, GalleryContentLambda(tabPosition, 2))
                    .i(androidx.compose.foundation.layout.c_2.c)
                val padding = AppDimens.tightSpacing
                // The shape radius is cornerRadius minus the tightSpacing padding applied just
                // before it: with cornerRadius 12 and tightSpacing 4 the shape gets 8. The colour
                // is the accent at 0.1f through c1.v_2.b.
                q0.s_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.j(indicatorModifier, padding),
                        c1.v_2.b((composer.k(AppColorsLocal.LocalColors) as AppColors).accent, 0.1f, 0.0f, 0.0f, 0.0f, 14),
                        w0.e_2.a(AppDimens.cornerRadius - padding)
                    ),
                    composer, 0
                )
                return Unit
            }
            16 -> {
                val change = p2 as o1.p_2
                // Tag 16 ignores p1 and p3 and composes nothing. It forwards the c value of the
                // o1.p_2 in p2 to b on the X of the captured A_2.
                val position = change.c
                (captured as A_2).X.b(position)
                return Unit
            }
            17 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Tag 17 emits one SectionHeader with a fixed string resource, a modifier from
                    // a_2.l with AppDimens.spacing, and the captured SectionAction.
                    HeaderViews.SectionHeader(F3_2.b(2131886646, composer),
                        androidx.compose.foundation.layout.a_2.l(modifierCompanion, 0.0f, AppDimens.spacing, 1),
                        0L, 0L, captured as SectionAction, composer, 48)
                }
                return Unit
            }
            18 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val materializedColumn = V0.a_2.d(composer, modifierCompanion)
                    val constructor = u1.k_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    J0.d_2.V(u1.k_2.g, composer, columnPolicy)
                    J0.d_2.V(u1.k_2.f, composer, columnLocals)
                    val setCompositeKeyHash = u1.k_2.j
                    if (composer.O || composer.G() != columnKeyHash) {
                        A2_2.q(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.V(u1.k_2.d, composer, materializedColumn)
                    // Tag 18's outer node holds up to three children in order: the primary row,
                    // the accent s3_2.b call and the secondary row. A null primary or secondary,
                    // or a false showDivider, drops that part. For example, primary set,
                    // showDivider false and secondary set gives two rows with nothing between
                    // them.
                    val ratings = captured as RatingInfo
                    val primary = ratings.primary
                    // Each optional part keeps its S/p(false) pair even when skipped, so the call
                    // sequence around it stays fixed.
                    composer.S(-642705509)
                    if (primary != null) {
                        RatingViews.PrimaryRatingRow(primary, composer, 0)
                    }
                    composer.p(false)
                    composer.S(-642705462)
                    if (ratings.showDivider) {
                        s3_2.b((composer.k(AppColorsLocal.LocalColors) as AppColors).accent, composer, 0, 0)
                    }
                    composer.p(false)
                    composer.S(-2106907685)
                    val secondary = ratings.secondary
                    if (secondary != null) {
                        RatingViews.SecondaryRatingRow(secondary, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            19 -> {
                val composer = p2 as J0.p_2
                composer.R(-1415685722)
                // Tag 19 keeps one q0.X_2 for the captured insets. It is rebuilt only when
                // composer.f(insets) returns true or the slot holds the sentinel, and the kept
                // object is returned.
                val insets = captured as u0_2
                val insetsChanged = composer.f(insets)
                var insetsModifier = composer.G()
                if (insetsChanged || insetsModifier === empty) {
                    insetsModifier = q0.X_2(insets)
                    composer.b0(insetsModifier)
                }
                val result = insetsModifier as q0.X_2
                composer.p(false)
                return result
            }
            // Tag 20 passes all three arguments on, so the helper performs its own change-flag
            // check.
            20 -> return renderSelectedItems(p1, p2, p3)
            21 -> {
                val composer = p2 as J0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    SpacerViews.VerticalSpacer(AppDimens.sectionSpacing, composer, 6)
                    // Tag 21 emits a vertical spacer, then a SourceFooter whose source is null
                    // when the EventState has no detail.
                    val detail = (captured as EventState).detail
                    FooterViews.SourceFooter(null, detail?.source, false, composer, 0, 5)
                }
                return Unit
            }
            // Tag 22 passes all three arguments to renderItemTitle.
            22 -> return renderItemTitle(p1, p2, p3)
            23 -> {
                val measureScope = p1 as s1.L_2
                val measurable = p2 as s1.I_2
                val constraints = (p3 as S1.a_2).a
                // In this file, tag 23 instances are built by the default branch around its j0_2
                // cache. f is read only now, at measure time, so values recomputed after this
                // lambda was created are still seen. Width and height sit in the high and low 32
                // bits: f = (120 shl 32) or 48 yields 120 and 48 before h5_2.f combines each with
                // the constraint bounds.
                val minSize = (captured as j0_2).f
                // Raise the minimum width and height to the packed minimum size, within the constraints.
                val placeable = measurable.u(
                    S1.a_2.b(
                        constraints,
                        h5_2.f((minSize shr 32).toInt(), S1.a_2.k(constraints), S1.a_2.i(constraints)), 0,
                        h5_2.f((minSize and 0xffffffffL).toInt(), S1.a_2.j(constraints), S1.a_2.h(constraints)), 0, 10
                    )
                )
                // The result reports the placeable's T and X with an empty map and an
                // A0.j_2(placeable, 18) block.
                return measureScope.C(placeable.T, placeable.X, emptyMap(), A0.j_2(placeable, 18))
            }
            else -> {
                val composer = p2 as J0.p_2
                composer.R(1582736677)
                // The default branch is taken for any tag above 23 or below 0. It resolves the
                // captured D1.K_2 against the layout direction and resolves a typeface from it. It
                // keeps a j0_2 cache whose f comes from x0.Y_2.b, and returns
                // androidx.compose.ui.layout.a_2.b applied with a tag 23 instance around that
                // cache.
                val density = composer.k(v1.f0_2.f) as S1.b_2
                val fontResolver = composer.k(v1.f0_2.i) as I1.d_2
                val layoutDirection = composer.k(v1.f0_2.l) as S1.k_2
                val style = captured as D1.K_2
                // The non-short-circuiting or makes both f calls run on every pass, unlike ||.
                val styleChanged = composer.f(style) or composer.f(layoutDirection)
                var resolvedBlock = composer.G()
                if (styleChanged || resolvedBlock === empty) {
                    // q0_2.d(style, layoutDirection) is recomputed only when either input changed
                    // or the slot holds the sentinel.
                    resolvedBlock = q0_2.d(style, layoutDirection)
                    composer.b0(resolvedBlock)
                }
                val resolvedStyle = resolvedBlock as D1.K_2
                // The typeface block is keyed on the resolver and on the resolved style, not on
                // the raw captured style.
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var typefaceBlock = composer.G()
                if (fontChanged || typefaceBlock === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // Missing values fall back to I1.k_2.u0 for weight, 0 for style and 1 for
                    // synthesis before I1.e_2.b is called. The resolver is cast to I1.e_2, so a
                    // resolver of another class fails here.
                    val fontWeight = weight ?: I1.k_2.u0
                    val fontStyle = spanStyle.d
                    val fontStyleValue = fontStyle?.a ?: 0
                    val synthesis = spanStyle.e
                    val synthesisValue = synthesis?.a ?: 1
                    typefaceBlock = (fontResolver as I1.e_2).b(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                    composer.b0(typefaceBlock)
                }
                val typeface = typefaceBlock as X0_2
                var cacheBlock = composer.G()
                // The cache object is created only when its slot holds the sentinel and is then
                // kept. Later passes mutate its fields instead of replacing it, which lets the
                // measure lambda built below see new values without being rebuilt.
                if (cacheBlock === empty) {
                    val initialTypeface = typeface.value
                    val cache = j0_2()
                    cacheBlock = cache
                    cache.a = layoutDirection
                    cache.b = density
                    cache.c = fontResolver
                    cache.d = style
                    cache.e = initialTypeface
                    cache.f = x0.Y_2.b(style, density, fontResolver)
                    composer.b0(cacheBlock)
                }
                val sizeCache = cacheBlock as j0_2
                val currentTypeface = typeface.value
                // Recompute the minimum size only when one of its inputs changed.
                if (layoutDirection !== sizeCache.a || density != sizeCache.b || fontResolver != sizeCache.c
                    || resolvedStyle != sizeCache.d || currentTypeface != sizeCache.e) {
                    // Layout direction is compared by identity and the other four inputs by
                    // equals. Any single difference rewrites all five fields and recomputes f from
                    // the resolved style.
                    sizeCache.a = layoutDirection
                    sizeCache.b = density
                    sizeCache.c = fontResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = currentTypeface
                    sizeCache.f = x0.Y_2.b(resolvedStyle, density, fontResolver)
                }
                // Because sizeCache is the same object on every pass after the first, the tag 23
                // instance reads whatever f the update above last stored, even when this block is
                // not rebuilt.
                val cacheChanged = composer.h(sizeCache)
                var measureBlock = composer.G()
                if (cacheChanged || measureBlock === empty) {
                    measureBlock = GalleryContentLambda(sizeCache, 23)
                    composer.b0(measureBlock)
                }
                // The measure block is applied to the plain companion. R(1582736677) and the
                // p(false) after this line bracket the whole branch.
                val result = androidx.compose.ui.layout.a_2.b(modifierCompanion, measureBlock as Function3<*, *, *, *>)
                composer.p(false)
                return result
            }
        }
    }
}
