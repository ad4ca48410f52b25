/*
 * Converts API transfer objects for games, sales, collections and review scores into the app's
 * game models, and also merges game lists and matches parenthesized strings. toGameDetail is the
 * widest path: it builds release dates, websites, prices, ratings and related games, and calls
 * toGame, toGameModes, toGenreNames, toGameCategory and toOpenCriticScore for the nested parts.
 * toSaleGame and toGamesCollection also build on toGame, so a change there reaches sale lists,
 * collections and the related games inside a detail. The object keeps no state of its own; it only
 * reads FeatureFlags, the CountryRegions tables and the default Locale.
 */
package app.util

import app.analytics.AnalyticsTracker
import app.config.FeatureFlags
import app.games2.CountryRegions
import app.games3.EshopPrice
import app.games3.EshopSale
import app.games3.GameCategory
import app.games3.GameDetail
import app.games3.GameReviewSource
import app.games3.GameScreenshot
import app.games3.GameVideo
import app.games3.GameWebsite
import app.games3.GamesCollection
import app.games3.InvolvedCompany
import app.games3.MultiplayerInfo
import app.games3.OpenCriticTier
import app.games3.PlayerCount
import app.games3.WebsiteType
import app.ratings.AgeRatings
import app.ratings.EsrbRating
import app.ratings.PegiRating
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate
import cz.bramenex.prilazo.library.api.data.GameDetailDto
import cz.bramenex.prilazo.library.api.data.GameDto
import cz.bramenex.prilazo.library.api.data.GameGenreDto
import cz.bramenex.prilazo.library.api.data.GameModeDto
import cz.bramenex.prilazo.library.api.data.GameSaleDto
import cz.bramenex.prilazo.library.api.data.GameWebsiteDto
import cz.bramenex.prilazo.library.api.data.GamesCollectionDto
import cz.bramenex.prilazo.library.api.data.OpenCriticDto
import java.util.Date
import java.util.Locale

object GameMappers {
    /**
     * True if [current] equals [s], or is [s] wrapped in one outer pair of parentheses.
     */
    fun matchesWrappedPattern(current: String, s: String?): Boolean {
        // A null s never matches: the equality fails and the unwrapped text, being a String, can't
        // equal null either.
        return if (current == s) true else isWrappedInParentheses(current, s, 0)
    }
    
    /**
     * Scans once, tracking parenthesis depth, to reject strings whose first group closes before
     * the end. Example: "(a)(b)" hits depth 0 at the first ')' with pos 3 against length 6, so it
     * returns false, while "( abc )" passes and trims to "abc".
     */
    private fun isWrappedInParentheses(current: String, s: String?, position: Int): Boolean {
        // Depth counts unclosed '(' seen so far; it must be back to 0 at the end for the outer
        // pair to be balanced.
        var depth = 0
        // The only caller passes 0, which makes the first character of current the one that must
        // be '('.
        var pos = position
        
        for (char in current) {
            val isFirst = pos == 0
            // pos is incremented before the checks below, so at a ')' it equals the count of
            // characters read; pos == length means that ')' is the last character.
            pos++
            
            if (isFirst && char != '(') return false
            
            if (char == '(') {
                depth++
            } else if (char == ')') {
                depth--
                if (depth == 0 && pos != current.length) {
                    return false
                }
            }
        }
        
        // Only one '(' and one ')' are removed, so "((abc))" unwraps to "(abc)" and does not match
        // "abc". An empty current passes the loop and is compared as an empty string.
        return depth == 0 && current
            .removePrefix("(")
            .removeSuffix(")")
            .trim() == s
    }
    
    /**
     * 合并相同ID的游戏
     */
    fun mergeGamesById(list: ArrayList<Game>): ArrayList<Game> {
        // LinkedHashMap keeps groups in first-seen order, so the output follows the input's order
        // of first occurrence.
        val mapByGameId = LinkedHashMap<Long, ArrayList<Game>>()
        val mapReleaseDates = list
        
        for (game in mapReleaseDates) {
            val gameId = game.id
            mapByGameId.getOrPut(gameId) { ArrayList() }
                .add(game)
        }
        
        // Sized to the number of distinct ids, which is also the output length.
        val mergedGamesById = ArrayList<Game>(mapByGameId.size)
        
        for (mapEntry in mapByGameId.entries) {
            // The first game of each group supplies every field except releaseDates and platforms.
            val gameId = mapEntry.value.first()
            
            val mapValues = mapEntry.value
            val eligiblePlatformIds = ArrayList<Int>()
            
            for (game in mapValues) {
                // Only the first platform of each entry is taken; entries with a null or empty
                // list add nothing. Example: two entries with id 5 and platforms [130] and [167]
                // merge to [130, 167].
                val platformId = game.platforms?.firstOrNull()
                if (platformId != null) {
                    eligiblePlatformIds.add(platformId)
                }
            }
            
            val eligibleReleaseDates = ArrayList<PlatformReleaseDate>()
            
            for (game in mapValues) {
                // Same rule for release dates: one per entry, from its first element. A group
                // where none has dates gets an empty list, not null.
                val releaseDate = game.releaseDates
                    ?.firstOrNull()
                if (releaseDate != null) {
                    eligibleReleaseDates.add(releaseDate)
                }
            }
            
            mergedGamesById.add(
                gameId.copy(
                    releaseDates = eligibleReleaseDates,
                    platforms = eligiblePlatformIds
                )
            )
        }
        
        return mergedGamesById
    }
    
    /**
     * Returns GameCategory.Unknown both for a null id and for an id missing from categoriesById.
     */
    fun toGameCategory(igdbCategory: Int?): GameCategory {
        if (igdbCategory != null) {
            val category = GameCategory.categoriesById[igdbCategory]
            if (category != null) return category
        }
        return GameCategory.Unknown
    }
    
    /**
     * Keeps DTO order and any duplicates; slugs that match no GameMode are dropped, and null
     * replaces an empty result so callers see "no modes" the same way for absent and unmatched
     * input.
     */
    fun toGameModes(modeDto: List<GameModeDto>): ArrayList<GameMode>? {
        val modes = arrayListOf<GameMode>()
        
        for (dto in modeDto) {
            val element = GameMode.entries.firstOrNull { element ->
                dto.slug == element.slug
            }
            
            if (element != null) {
                modes.add(element)
            }
        }
        
        return modes.ifEmpty { null }
    }
    
    fun toGame(dto: GameDto): Game {
        // Prefers game_id, then id, and uses 0 when both are missing.
        val game_id = dto.game_id ?: dto.id ?: 0L
        val title = dto.name
        val description = dto.summary
        // An explicit cover_url wins; otherwise a URL is built from the cover's image_id, and the
        // result is null when neither exists.
        val cover_url = dto.cover_url ?: dto.cover?.image_id?.let { imageId ->
            "https://images.igdb.com/igdb/image/upload/t_720p/$imageId.jpg"
        }
        
        val rawReleaseDate = dto.release_date ?: dto.date
        val epoch = dto.release_date ?: dto.date
        val release_date_category = dto.release_date_category ?: dto.date_category
        // A present category is used as an ordinal into ReleaseAccuracy, with TBD for any
        // out-of-range value; with no category a known date counts as Exact, and with neither it
        // is TBD.
        val accuracy = when {
            release_date_category != null -> ReleaseAccuracy.entries.getOrNull(release_date_category) ?: ReleaseAccuracy.TBD
            epoch != null -> ReleaseAccuracy.Exact
            else -> ReleaseAccuracy.TBD
        }
        val releaseDate = ReleaseDate(epoch, accuracy)
        // Always one entry, even when both the date and the platform are null.
        val releaseDates = listOf(PlatformReleaseDate(releaseDate, dto.platform))
        
        val categories = dto.genres?.let { toGenreNames(it)}
        val category = toGameCategory(dto.igdb_category_id)
        val modes = dto.game_modes?.let { game_modes ->
            toGameModes(game_modes)
        }
        // A single-element list when the DTO names a platform, otherwise null.
        val platforms = dto.platform?.let { listOf(it) }
        
        return Game(
            game_id,
            title,
            description,
            cover_url,
            rawReleaseDate,
            releaseDates,
            null, // eshop_price
            categories,
            modes,
            category,
            platforms
        )
    }
    
    /**
     * Builds the game from the price model's nested game, then attaches a price whose only sale
     * comes from this sale record.
     */
    fun toSaleGame(dto: GameSaleDto): Game {
        val game = toGame(dto.price_model.game)
        val price = dto.price_model.price
        val currency = dto.price_model.currency_code
        val storeLink = dto.price_model.store_link
        val eshopSale = EshopSale(
            dto.id, dto.sale_price, (100f - dto.discounted_to).toDouble(), dto.start, dto.end
        )
        val eshop_price = EshopPrice(
            null,
            price,
            currency,
            storeLink,
            eshopSale,
            isDemoAvailable = false,
            name = null
        )
        return game.copy(
            price = eshop_price
        )
    }
    
    fun toGameDetail(dto: GameDetailDto): GameDetail {
        val releaseDateDtos = dto.release_dates
        // Explicit release_dates are used as given; otherwise, unless the fallback flag is off,
        // one date per platform is picked from details.
        val release_dates: List<PlatformReleaseDate>? = if (releaseDateDtos != null) {
            releaseDateDtos.map { date ->
                val category = ReleaseAccuracy.entries.getOrNull(date.category) ?: ReleaseAccuracy.TBD
                PlatformReleaseDate(ReleaseDate(date.date, category), date.platform)
            }
        } else if (FeatureFlags.isReleaseDateFallbackDisabled()) {
            null
        } else {
            // The device locale's country, lowercased, is the key for the region lookups below.
            val country = Locale.getDefault()
                .country
                .lowercase()
            // A direct country id wins, then the country's region via regionIds, and 8 when both
            // lookups miss.
            val regionId = CountryRegions.countryIds[country]
                ?: CountryRegions.countryRegions[country]
                    ?.let { CountryRegions.regionIds[it] } ?: 8
            
            // One release date per platform: the user's region first, otherwise region 8
            dto.details?.release_dates?.let { details_release_dates ->
                details_release_dates.groupBy { it.platform }
                    .mapNotNull { (_, group) ->
                        group.firstOrNull { it.region == regionId } ?: group.firstOrNull { it.region == 8 }
                    }
                    .map { date ->
                        val minus = date.date?.times(1000L)
                        val epoch = minus?.let { Date(it) }
                        val category = ReleaseAccuracy.entries.getOrNull(date.category) ?: ReleaseAccuracy.TBD
                        PlatformReleaseDate(ReleaseDate(epoch, category), date.platform)
                    }
            }
        }
        
        // Local helper so only websites with a mapped type survive; unknown categories return null
        // and are dropped by mapNotNull below.
        fun GameWebsiteDto.mapToGameWebsite(): GameWebsite? {
            val type = when {
                category == 1 -> WebsiteType.Official
                category == 2 -> WebsiteType.Fandom
                category == 3 -> WebsiteType.Wikipedia
                category == 4 -> WebsiteType.Facebook
                category == 5 -> WebsiteType.X
                category == 6 -> WebsiteType.Twitch
                category == 8 -> WebsiteType.Instagram
                category == 9 -> WebsiteType.Youtube
                category == 18 -> WebsiteType.Discord
                category == 14 -> WebsiteType.Reddit
                // The three store links are only kept while isPcStoreLinksEnabled is true;
                // otherwise they're dropped like unknown categories.
                category == 13 -> if (FeatureFlags.isPcStoreLinksEnabled()) WebsiteType.Steam else null
                (category == 16) -> if (FeatureFlags.isPcStoreLinksEnabled()) WebsiteType.EpicGames else null
                (category == 17) -> if (FeatureFlags.isPcStoreLinksEnabled()) WebsiteType.GOG else null
                else -> null
            }
            return if (type != null) {
                GameWebsite(type, url)
            } else null
        }
        
        val rawReleaseDate = dto.release_date
        // The DTO's own release_date wins; otherwise the first entry of the list built above is
        // used, which may be null.
        val release_date = rawReleaseDate ?: release_dates?.firstOrNull()?.releaseDate?.date
        
        return GameDetail(
            id = dto.game_id,
            name = dto.name,
            coverUrl = dto.cover_url,
            releaseDate = release_date,
            releaseDates = release_dates,
            versionTitle = dto.version_title,
            summary = dto.summary ?: "",
            shareUrl = dto.share_url,
            genres = dto.details?.genres?.let { dto_details_genres ->
                toGenreNames(dto_details_genres)
            } ?: emptyList(),
            gameModes = dto.details?.game_modes?.let { dto_details_game_modes ->
                toGameModes(dto_details_game_modes)
            } ?: emptyList(),
            screenshots = dto.screenshots?.map { GameScreenshot(it.image_id, it.full_url, it.thumbnail_url) }
                ?: emptyList(),
            videos = dto.videos?.map { GameVideo(it.youtube_id, it.name, it.play_url, it.thumbnail_url, it.fallback_thumbnail_url) }
                ?: emptyList(),
            websites = dto.details?.websites?.mapNotNull { it.mapToGameWebsite() }?.sortedBy { it.category }
                ?: emptyList(),
            igdbUrl = dto.details?.url,
            eshopPrices = dto.eshop?.map { nintendo ->
                EshopPrice(
                    nsuid = nintendo.nsuid,
                    price = nintendo.price,
                    currencyCode = nintendo.currency,
                    storeUrl = nintendo.store_link,
                    sale = nintendo.sale?.let { nintendoSale ->
                        EshopSale(
                            id = nintendoSale.id,
                            price = nintendoSale.price,
                            salePercentage = 100 - nintendoSale.discounted_to,
                            saleStart = nintendoSale.start,
                            saleEnd = nintendoSale.end
                        )
                    },
                    isDemoAvailable = nintendo.is_demo_available ?: false,
                    name = nintendo.name_suffix
                )
            }?.sortedBy { it.price },
            openCritic = dto.open_critic?.let { xold ->
                toOpenCriticScore(xold)
            },
            mainGame = dto.main_game?.let { game ->
                toGame(game)
            },
            bundledGames = dto.bundled_games?.map { game ->
                toGame(game)
            } ?: emptyList(),
            bundledIn = dto.bundled_in?.map { game ->
                toGame(game)
            } ?: emptyList(),
            dlcs = dto.dlcs?.map { game ->
                toGame(game)
            } ?: emptyList(),
            category = toGameCategory(dto.details?.category),
            platforms = dto.details?.platforms,
            multiplayerInfo = dto.multiplayer_info?.let { selfList ->
                MultiplayerInfo(
                    selfList.single_system?.let { PlayerCount(it.min, it.max) },
                    selfList.local_wireless?.let { PlayerCount(it.min, it.max) },
                    selfList.online?.let { PlayerCount(it.min, it.max) }
                )
            },
            ageRating = dto.details?.age_ratings?.let { selfList ->
                AgeRatings(
                    selfList.firstOrNull {
                        // Only the first entry with organization 2 is considered, and it is mapped
                        // to PegiRating; if its category isn't one of the listed values, the PEGI
                        // rating is null even when later entries of that organization exist.
                        it.organization == 2
                    }?.rating_category?.let { n ->
                        when (n) {
                            8 /*"Three"*/ -> PegiRating.Three
                            9 /*"Seven"*/ -> PegiRating.Seven
                            10 /*"Twelve"*/ -> PegiRating.Twelve
                            11 /*"Sixteen"*/ -> PegiRating.Sixteen
                            12 /*"Eighteen"*/ -> PegiRating.Eighteen
                            else -> null
                        }
                    },
                    selfList.firstOrNull {
                        // The same rule applies to the first entry with organization 1, which is
                        // mapped to EsrbRating.
                        it.organization == 1
                    }?.rating_category?.let { n ->
                        when (n) {
                            3 /*"Everyone"*/ -> EsrbRating.Everyone
                            4 /*"EveryoneTenPlus"*/ -> EsrbRating.EveryoneTenPlus
                            5 /*"Teen"*/ -> EsrbRating.Teen
                            6 /*"Mature"*/ -> EsrbRating.Mature
                            7 /*"AdultsOnly"*/ -> EsrbRating.AdultsOnly
                            else -> null
                        }
                    }
                )
            },
            involvedCompanies = dto.details?.involved_companies?.map { company ->
                InvolvedCompany(
                    companyId = company.company.id,
                    companyName = company.company.name,
                    developer = company.developer,
                    publisher = company.publisher,
                    porting = company.porting,
                    supporting = company.supporting
                )
            } ?: emptyList()
        )
    }
    
    /**
     * Every game in the collection goes through toGame, so ids, covers and release dates follow
     * the same fallbacks as everywhere else.
     */
    fun toGamesCollection(dto: GamesCollectionDto): GamesCollection {
        return GamesCollection(
            id = dto.id,
            slug = dto.slug,
            name = dto.name,
            games = ArrayList(dto.games.map { 
                toGame(it) 
            })
        )
    }

    /**
     * Wraps an OpenCritic record as a review source, resolving its tier string to the enum.
     */
    fun toOpenCriticScore(dto: OpenCriticDto): GameReviewSource {
        val tier = dto.tier.let { tierStr ->
            if (!tierStr.isBlank()) {
                // valueOf needs the exact enum name, case included; any other string is recorded
                // as an exception in analytics and becomes null instead of failing the mapping.
                tierStr.let { tierName ->
                    val enumValue = runCatching { OpenCriticTier.valueOf(tierName) }
                        .onFailure { 
                            // Log analytics for unknown tier
                            AnalyticsTracker.recordException(IllegalArgumentException("Unknown tier: $tierStr"))
                        }
                        .getOrNull()
                    enumValue
                }
            } else null
        }
        
        return GameReviewSource(
            dto.open_critic_id,
            tier,
            dto.top_critics_score,
            dto.percent_recommended,
            dto.review_count
        )
    }
    
    /**
     * Sorts genres by name before taking the names, so the order doesn't depend on the API; an
     * empty input gives null.
     */
    fun toGenreNames(list: List<GameGenreDto>): ArrayList<String>? {
        return list.sortedBy { it.name }.mapTo(ArrayList()) { it.name }.ifEmpty { null }
    }
}
