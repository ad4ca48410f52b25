/*
 * Renders the icon picker: a scrolling list of icons above a full-width Save button. Each row's
 * lock and tick come from IconState. A tap first records the row index in the shared selection
 * state, then either opens the subscription (locked icon) or selects the icon. Save passes the
 * selected icon to the caller and is disabled while none is selected.
 */
package app.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.model.AppIcon
import app.state.SelectionState
import app.util.AppIconItem
import cz.bramenex.prilazo.R

/** The icons as a list; a tap on a locked icon opens the subscription; Save applies the chosen one. */
@Composable
fun IconSettingContent(
    state: IconState,
    onSaveSelectedIcon: (AppIcon) -> Unit,
    selection: MutableState<SelectionState>,
    onSelectIcon: (AppIcon) -> Unit,
    onOpenSubscription: () -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // weight(1f) gives the list the height left over, which keeps the Save button below it on
        // screen.
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(state.icons) { index, icon ->
                val isLocked = icon in state.lockedIcons
                AppIconItem(icon, isLocked, icon == state.selectedIcon, icon == state.currentIcon) {
                    // The index is stored on every tap, locked icons included.
                    selection.value = SelectionState(index)
                    if (isLocked) onOpenSubscription() else onSelectIcon(icon)
                }
            }
        }
        // Read once into a local so the enabled flag and the click act on the same value.
        val selected = state.selectedIcon
        Button(onClick = { selected?.let(onSaveSelectedIcon) }, enabled = selected != null, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.icon_setting_save))
        }
    }
}

/** One icon's row: picture, name, and a lock (locked) or a tick (current). */
@Composable
fun IconItemContent(image: ImageBitmap, icon: AppIcon, isSelected: Boolean, isCurrent: Boolean, isLocked: Boolean) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Image(image, contentDescription = null, modifier = Modifier.size(48.dp))
        Text(icon.name, Modifier.weight(1f))
        // A lock wins over a tick, so a locked icon never shows the tick; an icon that is neither
        // locked, current nor selected gets no trailing icon.
        when {
            isLocked -> Icon(Icons.Default.Lock, contentDescription = null)
            isCurrent || isSelected -> Icon(Icons.Default.Check, contentDescription = null)
        }
    }
}
