/*
 * Gathers what is shown about one game into a single record: release data, media, links, store
 * prices, reviews, related games, multiplayer counts, age rating and involved companies.
 */
package app.games3

import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import rating.AgeRatings
import java.util.ArrayList
import java.util.Date

data class GameDetail(
    val id: Long,
    val name: String,
    val coverUrl: String?,
    val releaseDate: Date?,
    val releaseDates: List<PlatformReleaseDate>?,
    val versionTitle: String?,
    val summary: String,
    val shareUrl: String,
    val genres: List<String>,
    val gameModes: List<GameMode>,
    val screenshots: List<GameScreenshot>,
    val videos: List<GameVideo>,
    val websites: List<GameWebsite>,
    val igdbUrl: String?,
    val eshopPrices: List<EshopPrice>?,
    val openCritic: GameReviewSource?,
    val mainGame: Game?,
    val bundledGames: List<Game>,
    val bundledIn: List<Game>,
    val dlcs: List<Game>,
    val category: GameCategory,
    val platforms: List<Int>?,
    val multiplayerInfo: MultiplayerInfo?,
    val ageRating: AgeRatings?,
    val involvedCompanies: List<InvolvedCompany>
) {

    /**
     * Each genre string is matched against GenreInfo ids; strings matching no entry are dropped,
     * the first match wins, and input order is kept. It is computed once at construction, from the
     * genres passed in.
     */
    val resolvedGenres = genres.mapNotNullTo(ArrayList()) { genreStr ->
        GenreInfo.entries.firstOrNull { it.id == genreStr }
    }
}
