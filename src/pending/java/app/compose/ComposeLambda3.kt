/*
 * Implements four Compose callbacks behind one three-argument function type, choosing among them
 * by the variant number fixed at construction; the companion holds one shared instance per
 * variant. The focus variant remembers two boolean states across recompositions, launches an
 * effect while focused and attaches a focus listener. The two content variants emit fixed
 * composables unless recomposition can be skipped, and the measure variant sizes its layout to its
 * single child. Each variant casts its arguments to the types it expects, so passing the wrong
 * instance throws a ClassCastException.
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import app.ui.SkeletonItems
import app.ui.compose.StateCards
import app.ui.compose2.AppDimens
import callbacks.StateCallback
import kotlin.jvm.internal.Lambda
import runtime.ComposeState
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerUtils
import runtime.MutableState
import runtime.MutationPolicy
import ui.focus.FocusController
import ui.layout.InsetsHolder
import ui.platform.CompositionLocals

/**
 * Three-argument lambdas selected by [variant]: a composed focus modifier, a skeleton list item,
 * a loading card content and a layout that wraps its single child.
 */
class ComposeLambda3(arity: Int, val variant: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = o1 as Modifier
                val composer = o2 as Composer
                composer.startReplaceableGroup(-386085063)
                // rememberedValue yields the EMPTY sentinel on first composition, so each state is
                // created once and then reused from the same slot; the reads must keep this order
                // or states would land in the wrong variable.
                var focusedValue = composer.rememberedValue()
                val empty = ComposerCompanion.EMPTY
                val policy = MutationPolicy.DEFAULT
                if (focusedValue === empty) {
                    focusedValue = ComposerUtils.mutableStateOf(false, policy)
                    composer.updateRememberedValue(focusedValue)
                }
                val focused: ComposeState = focusedValue as MutableState
                var keyboardValue = composer.rememberedValue()
                if (keyboardValue === empty) {
                    keyboardValue = ComposerUtils.mutableStateOf(false, policy)
                    composer.updateRememberedValue(keyboardValue)
                }
                val keyboardShown = keyboardValue as MutableState
                // The effect is composed only while the field is focused, so it leaves composition
                // once focus is lost.
                if (focused.value as Boolean) {
                    val keyboardVisible = InsetsHolder.current(composer).keyboard.visible.value as Boolean
                    val focusController = composer.consume(CompositionLocals.focusController) as FocusController
                    // Re-runs whenever the keyboard visibility changes while focused
                    ComposerUtils.launchedEffect(ImeFocusEffect(keyboardVisible, focusController, keyboardShown, null), composer, keyboardVisible)
                }
                composer.startReplaceableGroup(-1327856276)
                // The callback is rebuilt when either state object changes, keeping it bound to
                // the current states.
                val changed = composer.changed(focused) or composer.changed(keyboardShown)
                var callback = composer.rememberedValue()
                if (changed || callback === empty) {
                    callback = StateCallback(focused, 9, keyboardShown)
                    composer.updateRememberedValue(callback)
                }
                // Each startReplaceableGroup needs a matching end before returning, the inner
                // group closed first.
                composer.end(false)
                val result = modifier.onFocusChanged(callback as (FocusState) -> Unit)
                composer.end(false)
                return result
            }
            1 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                // For example, changed=16 gives 16 and skips while the composer is skipping, while
                // changed=17 gives 17 and composes the item.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SkeletonItems.cardsScreenContentSkeletonItem(0, composer)
                }
                return Unit
            }
            2 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    StateCards.stateCard(Modifier.padding(AppDimens.contentPadding), 0L, 0.0f, 0L, 0, composer, 6, 30)
                }
                return Unit
            }
            else -> {
                // Measures the child with the incoming constraints unchanged and reports its width
                // and height as the layout size, placing nothing because the placement block is
                // empty.
                val scope = o1 as MeasureScope
                val measurable = o2 as Measurable
                val constraints = o3 as Constraints
                val placeable = measurable.measure(constraints)
                return scope.layout(placeable.width, placeable.height, emptyMap(), SpanLambda.EMPTY_LAYOUT as Placeable.PlacementScope.() -> Unit)
            }
        }
    }

    companion object {
        @JvmField
        val FOCUS_MODIFIER = ComposeLambda3(3, 0)

        @JvmField
        val SKELETON_ITEM = ComposeLambda3(3, 1)

        @JvmField
        val CARD_CONTENT = ComposeLambda3(3, 2)

        @JvmField
        val MEASURE_CONTENT = ComposeLambda3(3, 3)
    }
}
