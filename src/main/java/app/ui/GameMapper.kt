/*
 * Maps a GameDetail to a Game field by field; price keeps only the first eShop price, or null when
 * that list is null or empty.
 */
package app.ui

import app.games3.GameDetail
import cz.bramenex.prilazo.feature.games.model.Game

internal fun GameDetail.toGame() = Game(
    id = id,
    name = name,
    summary = summary,
    coverUrl = coverUrl,
    releaseDate = releaseDate,
    releaseDates = releaseDates,
    price = eshopPrices?.firstOrNull(),
    genres = genres,
    gameModes = gameModes,
    category = category,
    platforms = platforms,
  )
