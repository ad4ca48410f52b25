/*
 * Wraps a call to one of five row composables so it can be invoked again with the same captured
 * item, selection state, enabled state and callback. The general constructor takes variant as
 * given, while the FilterOption constructor always sets variant 4. On invoke, variant selects the
 * row, item and callback are cast to that row's types, and changedFlags is passed on with its
 * lowest bit set.
 */
package app.ui.components

import J0.p_2
import app.filters.FilterOption
import app.games3.GenreInfo
import app.games3.SortOption
import app.settings.ThemeOption
import app.ui.items.FilterOptionRows
import app.ui.items.FilterRows
import app.ui.items.ThemeOptionRows
import app.ui.widgets.SortOptionRows
import cz.bramenex.prilazo.feature.games.model.GameMode
import kotlin.jvm.internal.Lambda

/** Restarts one of the selectable list rows with its captured arguments on recomposition. */
class ComposableContentWrapper : Lambda<Unit>, Function2<p_2, Int, Unit> {
    val variant: Int
    val item: Any?
    val selected: Boolean
    val enabled: Boolean
    /**
     * Holds a Function1 for variants 0, 3 and 4 and a Function0 for variants 1 and 2; a mismatch
     * with variant fails with ClassCastException at invoke.
     */
    val callback: Any?
    val changedFlags: Int

    constructor(
        item: Any?,
        selected: Boolean,
        enabled: Boolean,
        callback: Function<*>,
        changedFlags: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.item = item
        this.selected = selected
        this.enabled = enabled
        this.callback = callback
        this.changedFlags = changedFlags
    }

    constructor(
        option: FilterOption,
        onSelect: Function1<*, *>,
        selected: Boolean,
        enabled: Boolean,
        changedFlags: Int,
    ) : super(2) {
        variant = 4
        item = option
        callback = onSelect as kotlin.jvm.internal.j_2
        // The cast fails here with ClassCastException when onSelect is not a j_2, so the error
        // surfaces at construction rather than at invoke.
        this.selected = selected
        this.enabled = enabled
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: p_2, changed: Int) {
        when (variant) {
            0 -> {
                // The lowest bit is always set before J0.d_2.Z: changedFlags 6 becomes 7, while 7
                // stays 7.
                val flags = J0.d_2.Z(changedFlags or 1)
                val onSelect = callback
                ThemeOptionRows.ThemeOptionRow(item as ThemeOption, selected, enabled, onSelect as Function1<*, *>, composer, flags)
            }
            1 -> {
                val flags = J0.d_2.Z(changedFlags or 1)
                val isEnabled = enabled
                val onClick = callback as Function0<*>
                FilterRows.GameModeRow(item as GameMode, selected, isEnabled, onClick, composer, flags)
            }
            2 -> {
                val flags = J0.d_2.Z(changedFlags or 1)
                val isEnabled = enabled
                val onClick = callback as Function0<*>
                FilterRows.GenreRow(item as GenreInfo, selected, isEnabled, onClick, composer, flags)
            }
            3 -> {
                val flags = J0.d_2.Z(changedFlags or 1)
                val isEnabled = enabled
                val onSelect = callback as Function1<*, *>
                SortOptionRows.SortOptionRow(item as SortOption, selected, isEnabled, onSelect, composer, flags)
            }
            else -> {
                val flags = J0.d_2.Z(changedFlags or 1)
                val onSelect = callback as kotlin.jvm.internal.j_2
                FilterOptionRows.FilterOptionRow(item as FilterOption, onSelect as Function1<*, *>, selected, enabled, composer, flags)
            }
        }
    }
}
