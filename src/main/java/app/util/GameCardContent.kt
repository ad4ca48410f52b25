package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.AppDimens
import cz.bramenex.prilazo.feature.games.model.Game

/** A game card of a home section: the cover above the name; a click opens the game. */
@Composable
fun GameCardContent(game: Game, onClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onClick)) {
        Box(Modifier.fillMaxWidth().aspectRatio(0.75f)) { games.ui.GameCardContent(game) }
        Text(game.name, Modifier.padding(AppDimens.spacing), maxLines = 2)
    }
}
