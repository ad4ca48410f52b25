/*
 * Holds type-substitution helpers and widget modifier shortcuts. mapProducts pairs each argument
 * of an IndexedSubstitution with its parameter and sends each pair through applyFilter. Any other
 * substitution is wrapped in a CapturingSubstitution. Most modifier helpers append to the given
 * chain, but fixedWidth starts a new one.
 */
package app.ui

import captured.CapturedConstructor
import captured.CapturedType
import captured.CapturingSubstitution
import storage.LockingStorage
import thunks.Thunk
import typeparams.TypeParam
import types.IndexedSubstitution
import types.LazyType
import types.Substitution
import types.TypeArgument
import types.TypeArgumentImpl
import types.TypeAttrs
import units.FillDimension
import units.FixedDimension
import widget.WidgetModifier
import widgetlayout.ExtentModifier
import widgetlayout.SizeModifier

fun applyFilter(product: TypeArgument, fs: TypeParam?): TypeArgument {
    // Arguments of projection kind 1 and missing parameters pass through unchanged
    if (fs == null || product.projectionKind() == 1) return product
    // When the parameter's variance matches the projection kind, a star projection becomes a
    // lazily computed kind-1 argument, and any other argument keeps only its type. Otherwise, the
    // argument is wrapped in a captured type.
    if (fs.variance() == product.projectionKind()) {
        return if (product.isStarProjection()) TypeArgumentImpl(1, LazyType(LockingStorage.NO_LOCKS, Thunk(product, 9)))
        else TypeArgumentImpl(product.type())
    }
    val filtered = CapturedConstructor(product)
    return TypeArgumentImpl(1, CapturedType(product, filtered, false, TypeAttrs.EMPTY))
}



fun fillMaxWidth(modifier: WidgetModifier): WidgetModifier = fillMaxSize(modifier).then(ExtentModifier(FillDimension))

fun fillMaxSize(modifier: WidgetModifier): WidgetModifier = modifier.then(SizeModifier(FillDimension))

fun widthIn(
    modifier: WidgetModifier,

    max: Float

): WidgetModifier = modifier.then(ExtentModifier(FixedDimension(max)))

fun fixedWidth(width: Float): WidgetModifier = SizeModifier(FixedDimension(width))

fun mapProducts(
    substitution: Substitution
): Substitution {
    return if (substitution is IndexedSubstitution) {
        val filterList = substitution.arguments
        val productList = substitution.parameters
        // zip stops at the shorter list, so any unmatched arguments or parameters are dropped from
        // the result.
        val pairs = filterList.zip(productList).map { (product, fs) ->
            applyFilter(product, fs)
        }.toTypedArray()
        IndexedSubstitution(productList, pairs, true)
    } else CapturingSubstitution(substitution, true)
}
