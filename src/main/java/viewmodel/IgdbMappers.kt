package viewmodel

import app.util.GameMappers
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import cz.bramenex.prilazo.library.api.data.IgdbGameDto
import java.util.Date

/** Maps IGDB search results to games. */
object IgdbMappers {
    fun toGame(dto: IgdbGameDto): Game {
        // IGDB dates are seconds since the epoch.
        val date = dto.first_release_date?.let { Date(it * 1000) }
        val releaseDate = ReleaseDate(date, if (date == null) ReleaseAccuracy.TBD else ReleaseAccuracy.Exact)
        return Game(
            dto.id,
            dto.name,
            null,
            dto.cover?.image_id?.let { "https://images.igdb.com/igdb/image/upload/t_720p/$it.jpg" },
            date,
            listOf(PlatformReleaseDate(releaseDate, null)),
            null,
            dto.genres?.let { GameMappers.toGenreNames(it) },
            dto.game_modes?.let { GameMappers.toGameModes(it) },
            GameMappers.toGameCategory(dto.category),
            dto.platforms,
        )
    }
}
