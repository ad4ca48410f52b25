package app.ui.modifier

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import games.ui.GameCardWidth

/** The featured pager's dots scroll within one card's width, the span FeaturedGames keeps the current dot centred in. */
fun Modifier.pagerIndicatorStyle(): Modifier = widthIn(max = GameCardWidth)
