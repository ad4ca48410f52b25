/*
 * Casts its first argument to a Composer and lays out targetScale with one of four list layouts
 * chosen by transitionText, handing each layout alignBottom and a changed mask. The second
 * argument is never read.
 */
package app.games.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import items.ItemFlow
import lists.ItemColumn
import lists.ItemGrid
import lists.ItemRow
import kotlin.jvm.internal.Lambda

class ItemListRenderer(
    val clipToBounds: Int,
    val transitionText: Int,
    val alignBottom: (Any?) -> Unit,
    val targetScale: List<Any?>,
) : Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Bit 0 is set on clipToBounds before updateChangedFlags, and the result becomes the
        // changed mask every layout receives.
        val nextFlag = updateChangedFlags(clipToBounds or 1)
        // 0 gives a column, 1 a row, 2 a grid; any other value falls through to ItemFlow.
        when (transitionText) {
            0 -> ItemColumn(targetScale, alignBottom, composer, nextFlag)
            1 -> ItemRow(targetScale, alignBottom, composer, nextFlag)
            2 -> ItemGrid(targetScale, alignBottom, composer, nextFlag)
            else -> ItemFlow(targetScale, alignBottom, composer, nextFlag)
        }
        return Unit
    }
}
