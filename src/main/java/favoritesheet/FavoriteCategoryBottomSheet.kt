/*
 * Bottom sheet behind a favourite game's menu: a heading, one row for each category the game can
 * move to, and a remove row. Each row only reports its choice through onChangeFavoriteCategory.
 * Nothing here closes the sheet after a choice, and a dismissal by the user goes to onDismiss.
 */
package favoritesheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favorites.FavoriteAction
import app.favorites.titleRes
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.favorites.model.FavoritesCategory

/** Offers the categories other than [category] to move the game to, and removing it (null). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteCategoryBottomSheet(
    category: FavoritesCategory,
    onChangeFavoriteCategory: (FavoritesCategory) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ListItem(headlineContent = { Text(stringResource(R.string.favorites_move_to)) })
        // The current category is left out. A null category, meaning not a favourite, leaves every
        // category listed.
        FavoriteAction.entries.filter { it != category }.forEach { other ->
            ListItem(
                headlineContent = { Text(stringResource(other.titleRes)) },
                modifier = Modifier.clickable { onChangeFavoriteCategory(other) },
            )
        }
        // Removing reports null, the FavoritesCategory value for "not a favourite".
        ListItem(
            headlineContent = { Text(stringResource(R.string.detail_remove_favorite)) },
            leadingContent = { Icon(Icons.Filled.Delete, contentDescription = null) },
            modifier = Modifier.clickable { onChangeFavoriteCategory(null) }.padding(bottom = 16.dp),
        )
    }
}
