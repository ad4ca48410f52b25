/*
 * Declares the Retrofit endpoints shared with GamingBuddyService: code activation, game detail and
 * reviews, events, best games and news. Each suspend call returns a Response, so the caller must
 * check the status and body itself.
 */
package cz.bramenex.prilazo.library.api.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body

interface GeneralBuddyService {

    @POST("code-activation")
    suspend fun codeActivation(@Body body: CodeActivationRequestDto): Response<Unit>

    @GET("games/detail/{game_id}")
    suspend fun getGame(
        @Path("game_id") gameId: Long,
        @Query("locale") language: String,
        @Query("format") result: String = "json",
    ): Response<GameDetailDto>

    /**
     * The path takes an open_critic_id value, not the gameId used by getGame.
     */
    @GET("games/detail/reviews/{open_critic_id}")
    suspend fun getReviews(
        @Path("open_critic_id") openCriticId: Long,
        @Query("page") page: Int = 0,
    ): Response<GameReviewsPageDto>

    /**
     * Events paging starts at 1, unlike getReviews, which starts at 0.
     */
    @GET("events")
    suspend fun getEvents(
        @Query("page") page: Int = 1,
    ): Response<PagerDto<EventDto>>

    @GET("events/{event_id}")
    suspend fun getEvent(
        @Path("event_id") eventId: Long,
    ): Response<EventDetailDto>

    @GET("games/best")
    suspend fun getBestGames(): Response<BestGamesDto>

    /**
     * The game name is sent as a free-text search string, not as an identifier.
     */
    @GET("news")
    suspend fun getGameNews(
        @Query("search") gameName: String,
        @Query("preferred_language") language: String,
        @Query("page") page: Int = 1,
        @Query("format") result: String = "json",
    ): Response<PagerDto<ArticleDto>>
}
