/*
 * Carries the arguments for one LabeledIconChip call so that Compose can invoke it later as a
 * composable body.
 */
package app.ui.slider

import app.ui.LabeledIconChip
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeCallLambda(
    val title: String,
    val index: Int,
    val selected: Boolean,
    val active: Boolean,
    val primaryColor: Long,
    val secondaryColor: Long,
    val onClick: () -> Unit,
    val changeFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The stored flags, with the lowest bit set, go
        // through updateChangedFlags instead, and index is passed as iconId.
        LabeledIconChip(
            title = title,
            iconId = index,
            selected = selected,
            active = active,
            checkedColor = primaryColor,
            uncheckedColor = secondaryColor,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(changeFlags or 1)
        )
    }
}
