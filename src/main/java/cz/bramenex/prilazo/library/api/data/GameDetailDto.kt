/*
 * Carries one game's detail record as an immutable data class; name, game_id and share_url are
 * required, and every other property may be null.
 */
package cz.bramenex.prilazo.library.api.data

import java.util.Date

/**
 * Silences the Kotlin naming inspection for the snake_case property names; only release_date has a
 * default, which is null.
 */
@Suppress("PropertyName")
data class GameDetailDto(
    val name: String,
    val game_id: Long,
    val summary: String?,
    val cover_url: String?,
    val release_date: Date? = null,
    val version_title: String?,
    val share_url: String,
    val details: GameDetailsDto?,
    val screenshots: List<GameScreenshotDto>?,
    val videos: List<GameVideoDto>?,
    val eshop: List<EshopInfoDto>?,
    val open_critic: OpenCriticDto?,
    val main_game: GameDto?,
    val bundled_games: List<GameDto>?,
    val bundled_in: List<GameDto>?,
    val dlcs: List<GameDto>?,
    val release_dates: List<GameReleaseDateDto>?,
    val multiplayer_info: MultiplayerInfoDto?
)
