/*
 * Adds onboarding rows to lazy containers. switchItems puts one grid cell per game, each a cover
 * cropped to the style's aspect ratio and shape above the name. subscriptionInfoItems adds three
 * fixed text lines to a list.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.GridItemStyle
import coil.compose.AsyncImage
import cz.bramenex.prilazo.R
import cz.bramenex.prilazo.feature.games.model.Game

/** The Switch page's games: each cover with its name. */
internal fun LazyGridScope.switchItems(games: GamesState, itemStyle: GridItemStyle) {
    // Elements that are not Game are dropped; ids act as keys, so they must be unique, since lazy
    // grids reject duplicate keys.
    items(games.games.filterIsInstance<Game>(), key = { it.id }) { game ->
        Column {
            // Crop fills the given aspect ratio and cuts any overflow before clipping to the
            // style's shape.
            AsyncImage(
                model = game.coverUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(itemStyle.aspectRatio).clip(itemStyle.shape),
            )
            Text(game.name, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** What Plus brings, one line each, on the trial page. */
fun LazyListScope.subscriptionInfoItems() {
    // The order of this list sets the order the lines appear in.
    items(listOf(R.string.ob_plus_no_ads, R.string.ob_plus_themes, R.string.ob_plus_favorites)) { text ->
        Text(stringResource(text))
    }
}
