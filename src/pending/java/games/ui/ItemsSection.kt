/*
 * Stores a composable call's arguments so the call can be run again later. invoke calls
 * GameListViews when variant is 0 or 1 and GameGridViews for any other value. Each call gets the
 * stored changed flags with the lowest bit set, passed through updateChangedFlags.
 */
package games.ui

import runtime.ComposeContext
import runtime.ComposerUtils
import ui.UiModifier
import viewmodel.GameGridViews
import app.util.GameListViews

// Restarts the list or grid of items with the captured arguments.
class ItemsSection(
    val items: List<*>,
    val onItemClick: (Any?) -> Unit,
    val modifier: UiModifier,
    val changed: Int,
    val variant: Int
) : (ComposeContext, Int) -> Unit {

    /**
     * This constructor fixes variant at 2, so instances built through it always go to
     * GameGridViews.
     */
    constructor(modifier: UiModifier, items: List<*>, onItemClick: (Any?) -> Unit, changed: Int) :
        this(items, onItemClick, modifier, changed, 2)

    override fun invoke(composer: ComposeContext, changedFlags: Int) {
        when (variant) {
            0 -> {
                // The flags come from the stored changed value, not from the changedFlags
                // argument.
                val flags = ComposerUtils.updateChangedFlags(changed or 1)
                GameListViews(flags, onItemClick, composer, modifier, items)
            }
            1 -> {
                val flags = ComposerUtils.updateChangedFlags(changed or 1)
                GameListViews(flags, onItemClick, composer, modifier, items)
            }
            else -> GameGridViews(ComposerUtils.updateChangedFlags(changed or 1), onItemClick, composer, modifier, items)
        }
    }
}
