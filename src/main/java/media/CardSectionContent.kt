/*
 * Draws one transparent, clickable list row per map entry. The headline is the key's title, and
 * the supporting line is a pluralised count of the entry's games. A tap passes the raw key back to
 * the caller.
 */
package media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.favorites.FavoriteAction
import app.favorites.titleRes
import cz.bramenex.prilazo.R

/** One row per entry of [items] (a favourites category and its games): its title and count; a tap hands the key to [onItemClick]. */
@Composable
fun CardSectionContent(items: Map<*, *>, onItemClick: (Any?) -> Unit) {
    Column {
        // A value that is not a Collection counts as 0 games.
        items.forEach { (key, value) ->
            val count = (value as? Collection<*>)?.size ?: 0
            // FavoriteAction keys show their title resource; any other key shows its toString.
            ListItem(
                headlineContent = { Text(if (key is FavoriteAction) stringResource(key.titleRes) else key.toString()) },
                supportingContent = { Text(pluralStringResource(R.plurals.favorites_game_count, count, count)) },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                modifier = Modifier.clickable { onItemClick(key) },
            )
        }
    }
}
