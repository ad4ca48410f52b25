/*
 * Holds one game's data and derives from it a primary release date and the list of known genres.
 */
package cz.bramenex.prilazo.feature.games.model

import app.games3.EshopPrice
import app.games3.GameCategory
import app.games3.GenreInfo
import java.util.Date

data class Game(
    val id: Long,
    val name: String,
    val summary: String?,
    val coverUrl: String?,
    val releaseDate: Date?,
    val releaseDates: List<PlatformReleaseDate>?,
    val price: EshopPrice?,
    val genres: List<String>?,
    val gameModes: List<GameMode>?,
    val category: GameCategory,
    val platforms: List<Int>?,
) {
    companion object {
        const val INVALID_GAME_NAME = "Unknown Game Name"
    }

    /**
     * The first platform entry's date wins; if the list is missing or empty, or that entry's date
     * is null, releaseDate is wrapped as Exact, or as TBD when null.
     */
    val firstReleaseDate = releaseDates?.firstOrNull()?.releaseDate
        ?: ReleaseDate(
            date = releaseDate,
            releaseAccuracy = if (releaseDate == null)
                ReleaseAccuracy.TBD else
                ReleaseAccuracy.Exact
        )
    /**
     * Names with no GenreInfo apiName match are dropped, and an all-unmatched list such as ["x"]
     * becomes null rather than empty.
     */
    val gameGenres = genres
        ?.mapNotNull { genreName -> GenreInfo.entries.find { it.apiName == genreName } }
        ?.takeUnless { it.isEmpty() }

    /**
     * Both the sentinel name and a missing cover are required.
     */
    fun isInvalidGame(): Boolean = this.name == INVALID_GAME_NAME && this.coverUrl == null
}
