/*
 * Declares the Retrofit endpoints for game data: lists, best-of rankings, reviews, IGDB search,
 * company detail and platforms. The interface extends GeneralBuddyService, so one generated client
 * covers both sets of calls. Every call is a suspend function returning a raw Response, so HTTP
 * errors arrive as unsuccessful responses for the caller to check rather than as exceptions. Paths
 * are relative and resolve against API_URL.
 */
package cz.bramenex.prilazo.library.api.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body

interface GamingBuddyService : GeneralBuddyService {

    companion object {
        /**
         * This is the base URL for the Retrofit builder. Its trailing slash lets the relative
         * paths below append after api/ instead of replacing that segment.
         */
        const val API_URL = "https://games-api.example/api/"
    }

    /**
     * Review paging starts at page 0 here, while getGamesList starts at 1, so callers must choose
     * the first page for each endpoint.
     */
    @GET("reviews")
    suspend fun getAllReviews(@Query("page") page: Int = 0): Response<ReviewsPageDto>

    @POST("games/list/by-ids")
    suspend fun getGamesByIds(@Body body: GameIdsRequestDto): Response<GamesWrapperDto>

    /**
     * The year is placed in the path. When omitted, page, format and limit fall back to 0, json
     * and 50.
     */
    @GET("games/best/{year}")
    suspend fun getBestGamesByYear(
        @Path("year") year: Int,
        @Query("page") page: Int = 0,
        @Query("format") result: String = "json",
        @Query("limit") limit: Int = 50,
    ): Response<GamesWrapperDto>

    @GET("games_data")
    suspend fun getGames(
        @Query("locale") language: String,
        @Query("format") result: String = "json",
    ): Response<PlatformsGamesDto>

    // secondaryType is inserted into the path unencoded, so it may carry its own path segments
    @GET("games/{mainType}{secondaryType}")
    suspend fun getGamesList(
        @Path("mainType") mainGameType: String,
        @Path("secondaryType", encoded = true) secondaryGameType: String,
        @Query("page") page: Int = 1,
        @Query("format") result: String = "json",
    ): Response<IgdbPagerDto>

    /**
     * The search text goes into the query parameter and is URL-encoded by Retrofit, so callers
     * pass the raw user input.
     */
    @GET("games/igdb_search")
    suspend fun getIgdbGamesByQuery(
        @Query("query") query: String,
        @Query("format") result: String = "json",
    ): Response<IgdbGamesSearchDto>

    @POST("games/detail/additional-data")
    suspend fun getAdditionalData(@Body body: AdditionalDataRequestDto): Response<AdditionalDataDto>

    @GET("companies/{company_id}")
    suspend fun getCompanyDetail(
        @Path("company_id") companyId: Long,
    ): Response<CompanyDetailWithGameIdDto>

    /**
     * This call returns a bare list of platforms rather than a wrapper DTO.
     */
    @GET("games/platforms")
    suspend fun getPlatforms(): Response<List<PlatformDto>>
}
