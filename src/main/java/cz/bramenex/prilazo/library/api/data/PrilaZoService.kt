/*
 * Declares the game catalog API as suspending Retrofit calls: game lists and search, prices,
 * company detail, news, videos, collections and price history. Each call returns the raw Response
 * with its DTO, leaving status and a null body to the caller, such as callApi, which turns either
 * a missing body or a thrown exception into a failure.
 */
package cz.bramenex.prilazo.library.api.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

public interface PrilaZoService : GeneralBuddyService {
    public companion object {
        /**
         * Ends with a slash, so when this is the base URL Retrofit resolves the relative paths
         * below under api/.
         */
        public const val API_URL: String = "https://catalog.example/api/"
    }

    @GET("games")
    public suspend fun getGames(
        @Query("locale") locale: String,
        @Query("format") format: String = "json",
    ): Response<GamesDto>

    /**
     * Search and autocomplete take the same query and locale and share GamesSearchDto as response.
     */
    @GET("games/search")
    public suspend fun getGamesByQuery(
        @Query("query") query: String,
        @Query("locale") locale: String,
        @Query("format") format: String = "json",
    ): Response<GamesSearchDto>

    @GET("games/autocomplete")
    public suspend fun getGamesAutocomplete(
        @Query("query") query: String,
        @Query("locale") locale: String,
        @Query("format") format: String = "json",
    ): Response<GamesSearchDto>

    @GET("games/free-to-play")
    public suspend fun getFreeToPlayGames(
        @Query("locale") locale: String,
        @Query("page") page: Int = 0,
        @Query("format") format: String = "json",
        @Query("limit") limit: Int = 50,
    ): Response<PagerDto<FreeToPlayGameDto>>

    /**
     * This is a POST because the games to price go in the JSON body, while locale stays a query
     * parameter.
     */
    @POST("games/prices")
    public suspend fun getGamesPrices(
        @Query("locale") locale: String,
        @Body games: GamesPricesRequestDto,
    ): Response<GamesPricesDto>

    @GET("companies/{company_id}")
    public suspend fun getCompanyDetail(
        @Path("company_id") companyId: Long,
    ): Response<CompanyDetailWithGameDto>

    /**
     * Both parts are joined with no separator, and only secondaryType is sent unescaped, so it may
     * carry its own slash: mainType sale with secondaryType /top gives games/sale/top, and an
     * empty secondaryType gives games/sale.
     */
    @GET("games/{mainType}{secondaryType}")
    public suspend fun getGamesList(
        @Path("mainType") mainType: String,
        @Path("secondaryType", encoded = true) secondaryType: String,
        @Query("locale") locale: String,
        @Query("page") page: Int = 0,
        @Query("format") format: String = "json",
        @Query("limit") limit: Int = 50,
    ): Response<PagerDto<GameDto>>

    /**
     * Builds the path the same way as getGamesList, and sends a FilterRequestDto as the body.
     */
    @POST("games/{mainType}{secondaryType}")
    public suspend fun postGamesList(
        @Path("mainType") mainType: String,
        @Path("secondaryType", encoded = true) secondaryType: String,
        @Query("locale") locale: String,
        @Query("page") page: Int = 0,
        @Query("format") format: String = "json",
        @Query("limit") limit: Int = 50,
        @Body filter: FilterRequestDto,
    ): Response<PagerDto<GameDto>>

    /**
     * Deals need a sort value and a filter body alongside the usual paging.
     */
    @POST("games/deals")
    public suspend fun getGamesDeals(
        @Query("locale") locale: String,
        @Query("sort") sort: String,
        @Query("page") page: Int = 0,
        @Query("format") format: String = "json",
        @Query("limit") limit: Int = 50,
        @Body filter: FilterRequestDto,
    ): Response<PagerDto<GameSaleDto>>

    /**
     * Takes preferred_languages in the plural, unlike the singular preferred_language of
     * getArticles and getVideos.
     */
    @GET("news_overview")
    public suspend fun getNewsOverview(
        @Query("preferred_languages") preferredLanguages: String,
    ): Response<NewsOverviewDto>

    @GET("news")
    public suspend fun getArticles(
        @Query("preferred_language") preferredLanguage: String,
        @Query("page") page: Int = 0,
        @Query("format") format: String = "json",
    ): Response<PagerDto<ArticleDto>>

    @GET("videos")
    public suspend fun getVideos(
        @Query("preferred_language") preferredLanguage: String,
        @Query("page") page: Int = 0,
        @Query("format") format: String = "json",
    ): Response<PagerDto<VideoDto>>

    @GET("games/collection/{collection_id}")
    public suspend fun getGamesCollection(
        @Path("collection_id") collectionId: Int,
    ): Response<GamesCollectionDto>

    /**
     * This call and the two below take no parameters and unwrap into GamesWrapperDto.
     */
    @GET("games/trending")
    public suspend fun getTrending(): Response<GamesWrapperDto>

    @GET("games/switch2/released")
    public suspend fun getReleaseSwitchTwoGames(): Response<GamesWrapperDto>

    @GET("games/switch2/upcoming")
    public suspend fun getUpcomingSwitchTwoGames(): Response<GamesWrapperDto>

    /**
     * The locale goes as eshop_locale here, and the game is addressed by an nsuid string in the
     * path.
     */
    @GET("games/detail/{nsuid}/price-history-v2")
    public suspend fun getPriceHistory(
        @Path("nsuid") nsuid: String,
        @Query("eshop_locale") locale: String,
    ): Response<PriceHistoryDto>
}
