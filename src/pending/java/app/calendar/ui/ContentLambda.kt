/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * composer and an int, choosing it by variant: 0 calls HideOptions, 1 calls NativeAdContent and
 * any other value calls GamesListContent. The generic fields are cast back to the types the chosen
 * call needs, so each variant expects its own set of field types, and a mismatch fails with
 * ClassCastException at invoke time. Every call returns Unit.
 */
package app.calendar.ui

import Ld.k0_2
import composables.GamesListContent
import composables.NativeAdContent
import app.games.search.GamesListState
import kotlin.jvm.internal.Lambda
import media.ImageSource
import sections.SectionInfo
import app.ui.HideOptions

public class ContentLambda(
    @JvmField val state: Any?,
    @JvmField val item: Any?,
    @JvmField val flag: Boolean,
    @JvmField val extra: Any?,
    @JvmField val callback: Function<*>?,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Builds a variant-0 instance for HideOptions. The argument order differs from the primary
     * constructor, with flag first, so callers must not mix up the two forms.
     */
    public constructor(
        flag: Boolean,
        state: k0_2?,
        item: OptionItem?,
        extra: OptionItem?,
        callback: (() -> Unit)?,
        changed: Int,
    ) : this(state, item, flag, extra, callback, changed, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // In every branch the second argument is converted to Int and then discarded. changed is
        // passed to J0.d_2.Z with bit 1 set, so changed 6 becomes 7 and changed 7 stays 7.
        when (variant) {
            0 -> {
                val composer = p1 as J0.p_2
                (p2 as Number).toInt()
                val flags = J0.d_2.Z(changed or 1)
                val secondOption = extra as OptionItem
                val scope = state as k0_2
                val firstOption = item as OptionItem
                HideOptions(flag, scope, firstOption, secondOption, callback as () -> Unit, composer, flags)
            }
            1 -> {
                val composer = p1 as J0.p_2
                (p2 as Number).toInt()
                val flags = J0.d_2.Z(changed or 1)
                val content = callback as R0.a_2
                val source = item as ImageSource
                val enabled = flag
                val modifier = extra as V0.r_2
                NativeAdContent(state as SectionInfo, source, enabled, modifier, content, composer, flags)
            }
            else -> {
                val composer = p1 as J0.p_2
                (p2 as Number).toInt()
                val flags = J0.d_2.Z(changed or 1)
                // onItem and onClick come from the generic extra and callback fields, and
                // unchecked casts only fail when they are invoked.
                val onItem = extra as (Any?) -> Unit
                val onClick = callback as () -> Unit
                GamesListContent(state as GamesListState, item as r0.v_2, flag, onItem, onClick, composer, flags)
            }
        }
        return Unit
    }
}
