/*
 * Converts an IGDB game DTO into the app's Game model, and the object wraps the same conversion as
 * a plain function.
 */
package app.util

import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.IgdbGameDto

fun IgdbGameDto.toGame(): Game {
    return Game(
        id,
        name,
        null,
        cover?.let { "https://images.igdb.com/igdb/image/upload/t_720p/${it.image_id}.jpg" },
        null,
        null,
        null,
        genres?.let { GameMappers.toGenreNames(it) },
        game_modes?.let { GameMappers.toGameModes(it) },
        GameMappers.toGameCategory(category),
        platforms
    )
}

/** The mapper above, as the IGDB pager calls it. */
object DatabaseMappers {
    fun toGame(dto: IgdbGameDto): Game = dto.toGame()
}
