/*
 * Lists the search screen's genres as full-width text rows; tapping a row opens that genre's list.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.games.search.GenresState
import cz.bramenex.prilazo.feature.games.model.GameGenre

/** The genres, one row each, by the name the catalog gives them. */
@Composable
fun GenreListContent(state: GenresState, onOpenList: (GameGenre) -> Unit) {
    LazyColumn {
        // Rows carry no key, so they are identified by position. Because clickable comes before
        // padding, the padded area also takes the tap.
        items(state.genres) { genre ->
            Text(
                genre.apiName,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpenList(genre) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
