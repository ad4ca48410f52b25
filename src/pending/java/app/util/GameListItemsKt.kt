/*
 * Draws a dropdown of options anchored to a button through direct composer calls, and maps
 * primitive JVM types to their wrapper object types. OptionDropdown keeps two remembered values in
 * composer slots: an expanded flag and the button's pixel width. The button's size callback
 * receives the width holder, while its click callback and the menu's dismiss callback both receive
 * the expanded flag. The menu is sized from the stored width, and the group opened by T is closed
 * by p(true) before a restart lambda with the same arguments is stored.
 */
package app.util

import actions.ArgActionReference
import actions.OptionListContent
import selection.SelectionItem
import app.ui.compose2.AppColors
import theme.AppShapes
import theme.Dimens
import theme.ThemeLocals

fun OptionDropdown(
    item: SelectionItem,
    options: List<*>,
    onSelect: ArgActionReference,
    composer: J0.p_2,
    changed: Int,
) {
    composer.T(283444493)
    val density = composer.k(v1.f0_2.f) as S1.b_2
    val empty = J0.l.a
    var expandedValue = composer.G()
    // A slot holding J0.l.a means nothing has been stored yet, so the state is created once and
    // saved with b0; later passes reuse the stored object.
    if (expandedValue === empty) {
        expandedValue = J0.d_2.N(false, J0.U_2.v0)
        composer.b0(expandedValue)
    }
    val expanded = expandedValue as J0.a0_2
    var widthValue = composer.G()
    if (widthValue === empty) {
        widthValue = J0.d_2.M(0)
        composer.b0(widthValue)
    }
    // Width of the button in pixels, used to size the menu
    val buttonWidth = widthValue as J0.e0_2
    val modifier = V0.o_2.T
    val columnPolicy = q0.w_2.a(q0.n_2.c, V0.b_2.C0, composer, 0)
    val compositeKeyHash = composer.P
    val localMap = composer.m()
    val materialized = V0.a_2.d(composer, modifier)
    val nodeFactory = u1.k_2.b
    composer.V()
    // composer.O decides between creating the column node with l and reusing the existing one with
    // e0.
    if (composer.O) {
        composer.l(nodeFactory)
    } else {
        composer.e0()
    }
    J0.d_2.V(u1.k_2.g, composer, columnPolicy)
    J0.d_2.V(u1.k_2.f, composer, localMap)
    val setCompositeKeyHash = u1.k_2.j
    // The composite key hash is written again only when inserting or when the stored value differs
    // from it.
    if (composer.O || composer.G() != compositeKeyHash) {
        com.google.android.gms.internal.measurement.A2_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
    }
    J0.d_2.V(u1.k_2.d, composer, materialized)
    val colorsLocal = ThemeLocals.LocalColors
    val buttonColors = G0.z_2.c(
        (composer.k(colorsLocal) as AppColors).buttonContainer,
        (composer.k(colorsLocal) as AppColors).buttonContent,
        0L,
        0L,
        composer,
        0,
        12,
    )
    val fill = androidx.compose.foundation.layout.c_2.a
    composer.S(1038577887)
    val widthChanged = composer.f(buttonWidth)
    var onSizeChangedValue = composer.G()
    // The callback is rebuilt when f reports a change in buttonWidth or the slot is empty, so it
    // always captures the current state object.
    if (widthChanged || onSizeChangedValue === empty) {
        onSizeChangedValue = G0.x1_2(buttonWidth, 1)
        composer.b0(onSizeChangedValue)
    }
    val onSizeChanged = onSizeChangedValue as Bd.k_2
    composer.p(false)
    val buttonModifier = androidx.compose.ui.layout.a_2.e(fill, onSizeChanged)
    composer.S(1038577776)
    val expandedChanged = composer.f(expanded)
    var onClickValue = composer.G()
    if (expandedChanged || onClickValue === empty) {
        onClickValue = F0.u_2(expanded, 2)
        composer.b0(onClickValue)
    }
    val onClick = onClickValue as Bd.a_2
    composer.p(false)
    G0.L0_2.e(
        onClick, buttonModifier, false, null, buttonColors, null, null,
        R0.b_2.b(composer, 249697345, B0.f0_2(item, 3)), composer, 12582912, 108,
    )
    val isExpanded = expanded.value as Boolean
    val menuOffset = r7.o_2.a(0, Dimens.small)
    val menuShape = AppShapes.menu
    val menuModifier = androidx.compose.foundation.a_2.b(
        androidx.compose.foundation.layout.c_2.m(modifier, density.N(buttonWidth.i())),
        (composer.k(colorsLocal) as AppColors).menuContainer,
        c1.M_2.a,
    )
    composer.S(1038579035)
    // The dismiss callback has its own slot and key check, separate from the click callback,
    // though both capture expanded.
    val expandedChangedForDismiss = composer.f(expanded)
    var onDismissValue = composer.G()
    if (expandedChangedForDismiss || onDismissValue === empty) {
        onDismissValue = F0.u_2(expanded, 3)
        composer.b0(onDismissValue)
    }
    val onDismiss = onDismissValue as Bd.a_2
    composer.p(false)
    G0.e_2.a(
        isExpanded, onDismiss, menuModifier, menuOffset, null, null, menuShape, 0L, 0.0f, 0.0f, null,
        R0.b_2.b(composer, 240434792, OptionListContent(options, onSelect, expanded, 2)), composer, 1575936, 48, 1968,
    )
    composer.p(true)
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda captures the same arguments, so this function can be rerun on its
        // own.
        scope.d = B0.a_2(item, options, onSelect, changed, 10)
    }
}

/**
 * When [isPrimitiveType] is set, a primitive JVM type is replaced by the object type of its
 * wrapper class; anything else is returned as it is.
 */
fun mapPossiblyPrimitiveType(
    possiblyPrimitiveType: Any,
    isPrimitiveType: Boolean,
): Any = if (isPrimitiveType && possiblyPrimitiveType is ie.i) {
    // An ie.i whose i is null is returned unchanged, as is any value when isPrimitiveType is
    // false.
    val primitiveType = possiblyPrimitiveType.i
    if (primitiveType != null) {
        ie.e_2.d(
            xe.b_2.c(primitiveType.e()).e(),
        )
    } else {
        possiblyPrimitiveType
    }
} else {
    possiblyPrimitiveType
}
