// Stand-in for the app's catalog backend (the services behind PrilaZoService, GamingBuddyService
// and GeneralBuddyService, whose hosts can't be reached here): a small HTTP server on this machine
// that answers each endpoint the app calls from the records of a data file (catalog.json beside
// this file), computing lists, searches, filters, sorts, pages and prices from them. A promo code is
// checked by the maker's code server, which can't be had here: like a licence server's stand-in,
// this one refuses every code.
package standin.catalog

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset

/**
 * Answers each request in two steps: respond strips "/api/" and a trailing slash from the raw
 * path, splits it into segments, URL-decodes the query pairs (dropping any without "="), reads a
 * non-blank body as a JSON object, then route matches the segments and builds the answer with obj,
 * arr and json. Any NoSuchElementException thrown on the way, from an unknown path, list name or
 * missing record, becomes a 404 with a status/message error body. The data file is parsed once at
 * construction. The injected now clock alone decides which games count as released or upcoming and
 * which sale is active, so a fixed clock gives repeatable answers. Prices start from each record's
 * euro price and are converted with the data's rate for the currency picked from the locale's last
 * two letters, falling back to EUR. url reads the bound port, so start must run before it.
 */
class CatalogBackend(dataFile: File, private val now: () -> Instant = Instant::now) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val games = data.getAsJsonArray("games").map { it.asJsonObject }
    private val gson = Gson()
    private var server: HttpServer? = null

    /** Base URL of the running server, ending in "/api/" as the services expect. */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/api/"

    fun start(): CatalogBackend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/") { exchange -> exchange.use { respond(it) } }
            start()
        }
        return this
    }

    fun stop() = server?.stop(0)

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/api/").trimEnd('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
            .takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        val (status, answer) = try {
            route(exchange.requestMethod, path.split("/"), query, body)
        } catch (e: NoSuchElementException) {
            404 to error("Not found")
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, p: List<String>, q: Map<String, String>, body: JsonObject?): Pair<Int, JsonElement> {
        val cur = currencyFor(q["locale"] ?: q["eshop_locale"])
        val page = q["page"]?.toIntOrNull() ?: 1
        val limit = q["limit"]?.toIntOrNull() ?: 50
        return when {
            p == listOf("games") -> 200 to home()
            p == listOf("games_data") -> 200 to home().apply { add("new_releases", get("released")) }
            p == listOf("games", "search") || p == listOf("games", "autocomplete") -> {
                val found = games.filter { it.str("name").contains(q["query"].orEmpty(), ignoreCase = true) }
                200 to obj("results" to dtos(if (p[1] == "autocomplete") found.take(5) else found))
            }
            p == listOf("games", "igdb_search") ->
                200 to obj("results" to arr(games.filter { it.str("name").contains(q["query"].orEmpty(), true) }.map(::igdb)))
            p == listOf("games", "free-to-play") -> 200 to pager(games.filter { it.num("price") == 0.0 }.map { g ->
                obj("sale_price" to 0.0, "discounted_to" to 0.0, "start" to g.get("release_date"),
                    "end" to "2099-12-31T00:00:00Z", "game" to dto(g))
            }, page, limit)
            p == listOf("games", "prices") -> 200 to obj("prices" to arr(ids(body, "games").mapNotNull(::game).map { price(it, cur) }))
            p == listOf("games", "list", "by-ids") -> 200 to obj("games" to dtos(ids(body, null).mapNotNull(::game)))
            p == listOf("games", "deals") -> 200 to pager(deals(q["sort"], body, cur), page, limit)
            p == listOf("games", "trending") -> 200 to obj("games" to dtos(games.filter { it.flag("trending") }))
            p.take(2) == listOf("games", "switch2") ->
                200 to obj("games" to dtos(list(p[2], games.filter { it.num("platform") == 2.0 })))
            p.take(2) == listOf("games", "collection") -> 200 to collection(collections().first { it.num("id") == p[2].toDouble() })
            p == listOf("games", "best") -> 200 to best()
            p.size == 3 && p[0] == "games" && p[1] == "best" ->
                200 to obj("games" to dtos(byScore(games.filter { year(it) == p[2].toInt() }).drop((page - 1) * limit).take(limit)))
            p == listOf("games", "detail", "additional-data") -> 200 to additional(game(body!!.get("game_id").asLong)!!)
            p.take(3) == listOf("games", "detail", "reviews") -> 200 to reviews(p[3].toLong(), page)
            p.size == 4 && p[0] == "games" && p[1] == "detail" && p[3] == "price-history-v2" -> 200 to priceHistory(p[2], cur)
            p.size == 3 && p[0] == "games" && p[1] == "detail" -> 200 to detail(game(p[2].toLong())!!, cur)
            p == listOf("games", "platforms") -> 200 to arr(listOf(obj("igdb_id" to 130, "name" to "Nintendo Switch"),
                obj("igdb_id" to 508, "name" to "Nintendo Switch 2")))
            p.size >= 2 && p[0] == "games" -> {
                // games/{list name}[/{platform}]: the catalog's answer pages; the IGDB service asks without a locale.
                val pool = if (p.getOrNull(2) == "switch2") games.filter { it.num("platform") == 2.0 } else games
                val filtered = filter(list(p[1], pool, p.getOrNull(2)), body)
                if (q.containsKey("locale")) 200 to pager(dtos(filtered).toList(), page, limit)
                else 200 to obj("page" to page, "games" to arr(filtered.drop((page - 1) * limit).take(limit).map(::igdb)))
            }
            p.size == 2 && p[0] == "companies" -> 200 to company(p[1].toLong())
            p == listOf("news_overview") -> 200 to obj("news" to arr(articles().take(10)), "video" to arr(videos().take(10)),
                "news_topics" to arr(data.getAsJsonArray("news_topics").map { it.asJsonObject.str("title") }.map { title ->
                    obj("title" to title, "news" to arr(articles().filter { it.str("title").contains(title, ignoreCase = true) }))
                }))
            p == listOf("news") -> 200 to pager(articles().filter {
                it.str("title").contains(q["search"].orEmpty(), ignoreCase = true)
            }, page, limit)
            p == listOf("videos") -> 200 to pager(videos(), page, limit)
            p == listOf("events") -> 200 to pager(events().map(::eventDto), page, limit)
            p.size == 2 && p[0] == "events" -> 200 to eventDetail(events().first { it.num("igdb_id") == p[1].toDouble() })
            p == listOf("reviews") -> 200 to obj("count" to 0, "results" to JsonArray())
            p == listOf("code-activation") && method == "POST" -> 400 to error("Invalid code")
            else -> throw NoSuchElementException()
        }
    }

    private fun home(): JsonObject {
        val released = released(games)
        return obj(
            "featured" to dtos(games.filter { it.flag("featured") }),
            "released" to dtos(released.take(20)),
            "upcoming" to dtos(upcoming(games).take(20)),
            "new_reveals" to dtos(upcoming(games).filter { it.flag("new_reveal") }),
            "recent_hits" to dtos(byScore(released.filter { date(it)!!.isAfter(now().minusSeconds(180L * 86400)) })),
            "weekly_picks" to dtos(games.filter { it.flag("weekly_pick") }),
            "collections" to arr(collections().map(::collection)),
        )
    }

    private fun list(name: String, pool: List<JsonObject>, slug: String? = null): List<JsonObject> = when (name) {
        "released" -> released(pool)
        "upcoming" -> upcoming(pool)
        "featured" -> pool.filter { it.flag("featured") }
        "trending" -> pool.filter { it.flag("trending") }
        "weekly_picks" -> pool.filter { it.flag("weekly_pick") }
        "new_reveals" -> upcoming(pool).filter { it.flag("new_reveal") }
        "best" -> byScore(pool)
        "sale", "deals" -> pool.filter { activeSale(it) != null }
        // games/modes/{slug} and games/genre/{slug}: a game mode's or a genre's games.
        "modes" -> pool.filter { g -> g.getAsJsonArray("game_modes").any { it.asJsonObject.str("slug") == slug } }
        "genre" -> pool.filter { g -> g.getAsJsonArray("genres").any { slugOf(it.asJsonObject.str("name")) == slug } }
        else -> throw NoSuchElementException()
    }

    /** A genre's path name: "Card & Board Game" is card-and-board-game. */
    private fun slugOf(name: String) = name.lowercase().replace("&", "and").replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun released(pool: List<JsonObject>) = pool.filter { date(it)?.isAfter(now()) == false }.sortedByDescending(::date)
    private fun upcoming(pool: List<JsonObject>) = pool.filter { date(it)?.isAfter(now()) != false }.sortedBy { date(it) ?: Instant.MAX }
    private fun byScore(pool: List<JsonObject>) = pool.filter { score(it) != null }.sortedByDescending { score(it) }

    /** Applies a FilterRequestDto body: minimum OpenCritic score, genres, game modes, demo, rare deals. */
    private fun filter(pool: List<JsonObject>, body: JsonObject?): List<JsonObject> {
        val f = body?.getAsJsonObject("filter") ?: return pool
        val min = f.get("open_critic_min_rating")?.asInt ?: 0
        val genres = f.getAsJsonArray("genre_ids")?.map { it.asLong }.orEmpty()
        val modes = f.getAsJsonArray("game_mode_ids")?.map { it.asLong }.orEmpty()
        return pool.filter { g ->
            (min == 0 || (score(g) ?: 0) >= min) &&
                (genres.isEmpty() || g.getAsJsonArray("genres").any { it.asJsonObject.get("id").asLong in genres }) &&
                (modes.isEmpty() || g.getAsJsonArray("game_modes").any { it.asJsonObject.get("id").asLong in modes }) &&
                (f.get("only_with_demo")?.asBoolean != true || g.flag("demo")) &&
                (f.get("rare_deals_only")?.asBoolean != true || (activeSale(g)?.num("discounted_to") ?: 100.0) <= 50.0)
        }
    }

    private fun deals(sort: String?, body: JsonObject?, cur: String): List<JsonObject> {
        val onSale = filter(games, body).mapNotNull { g -> activeSale(g)?.let { g to it } }
        val sorted = when (sort) {
            "biggest_discount" -> onSale.sortedBy { it.second.num("discounted_to") }
            "ending_soon" -> onSale.sortedBy { Instant.parse(it.second.str("end")) }
            else -> onSale.sortedByDescending { Instant.parse(it.second.str("start")) }
        }
        return sorted.map { (g, sale) ->
            obj("id" to sale.get("id"), "sale_price" to salePrice(g, sale, cur), "discounted_to" to sale.get("discounted_to"),
                "start" to sale.get("start"), "end" to sale.get("end"),
                "price_model" to obj("price" to money(g, cur), "currency_code" to cur,
                    "store_link" to storeLink(g), "game" to dto(g)))
        }
    }

    private fun activeSale(g: JsonObject): JsonObject? = g.getAsJsonArray("sales")?.map { it.asJsonObject }
        ?.firstOrNull { now() >= Instant.parse(it.str("start")) && now() < Instant.parse(it.str("end")) }

    private fun price(g: JsonObject, cur: String) = obj("game_id" to g.get("game_id"), "game_name" to g.get("name"),
        "currency_code" to cur, "price" to money(g, cur),
        "current_sale" to (activeSale(g)?.let {
            obj("id" to it.get("id"), "sale_price" to salePrice(g, it, cur), "original_price" to money(g, cur),
                "discounted_to" to it.get("discounted_to"), "start" to it.get("start"), "end" to it.get("end"))
        } ?: JsonNull.INSTANCE))

    private fun priceHistory(nsuid: String, cur: String): JsonObject {
        val g = games.first { it.str("nsuid") == nsuid }
        return obj("price_model" to obj("price" to money(g, cur), "currency_code" to cur, "store_link" to storeLink(g)),
            "sales" to arr(g.getAsJsonArray("sales").map { it.asJsonObject }.sortedBy { Instant.parse(it.str("start")) }
                .map { s -> s.deepCopy().apply { addProperty("sale_price", salePrice(g, s, cur)); addProperty("original_price", money(g, cur)) } }))
    }

    /** The eShop country of a locale ("US", "en_US") picks the currency; the data's rates convert the euro price. */
    private fun currencyFor(locale: String?): String {
        val country = locale?.takeLast(2)?.uppercase()
        return data.getAsJsonObject("country_currency").get(country)?.asString ?: "EUR"
    }

    private fun money(g: JsonObject, cur: String): Double {
        val euros = g.num("price") ?: 0.0
        if (euros == 0.0) return 0.0
        val rate = data.getAsJsonObject("rates").get(cur).asDouble
        return if (cur == "JPY") Math.round(euros * rate / 100.0) * 100.0 - 1 else Math.round(euros * rate) - 0.01
    }

    /** discounted_to is the percentage of the price that remains: 30 is a sale at 30 % of the price, 70 % off. */
    private fun salePrice(g: JsonObject, sale: JsonObject, cur: String): Double =
        Math.round(money(g, cur) * sale.get("discounted_to").asDouble) / 100.0

    private fun detail(g: JsonObject, cur: String): JsonObject = obj(
        "name" to g.get("name"), "game_id" to g.get("game_id"), "summary" to g.get("summary"), "cover_url" to JsonNull.INSTANCE,
        "release_date" to g.get("release_date"), "version_title" to JsonNull.INSTANCE,
        "share_url" to "https://deeplinks.example/game/${g.str("game_id")}",
        "details" to obj("genres" to g.get("genres"), "game_modes" to g.get("game_modes"), "url" to storeLink(g),
            "websites" to (g.get("websites") ?: JsonArray()), "category" to g.get("igdb_category_id"), "platforms" to arr(listOf(platform(g))),
            "age_ratings" to (g.get("age_ratings") ?: JsonArray()), "release_dates" to JsonArray(),
            "involved_companies" to involvedCompanies(g)),
        "screenshots" to JsonArray(), "videos" to (g.get("videos") ?: JsonArray()),
        "eshop" to arr(listOf(obj("nsuid" to g.get("nsuid"), "price" to money(g, cur), "currency" to cur,
            "store_link" to storeLink(g), "sale" to (activeSale(g)?.let {
                obj("id" to it.get("id"), "price" to salePrice(g, it, cur), "discounted_to" to it.get("discounted_to"),
                    "start" to it.get("start"), "end" to it.get("end"))
            } ?: JsonNull.INSTANCE), "is_demo_available" to g.flag("demo"), "name_suffix" to JsonNull.INSTANCE))),
        "open_critic" to openCritic(g), "main_game" to JsonNull.INSTANCE, "bundled_games" to JsonArray(),
        "bundled_in" to JsonArray(), "dlcs" to JsonArray(),
        "release_dates" to arr(listOf(obj("date" to g.get("release_date"), "category" to 0, "platform" to platform(g)))),
        "multiplayer_info" to JsonNull.INSTANCE,
    )

    /** The game's developers and publishers from the data file, each company once with its roles. */
    private fun involvedCompanies(g: JsonObject): JsonArray {
        fun ids(role: String) = g.getAsJsonArray(role)?.map { it.asLong }.orEmpty()
        val dev = ids("developers"); val pub = ids("publishers")
        return arr(data.getAsJsonArray("companies").map { it.asJsonObject }.filter { it.get("id").asLong in dev + pub }.map { c ->
            obj("company" to obj("id" to c.get("id"), "name" to c.get("name")), "developer" to (c.get("id").asLong in dev),
                "publisher" to (c.get("id").asLong in pub), "porting" to false, "supporting" to false)
        })
    }

    private fun additional(g: JsonObject) = obj("open_critic" to openCritic(g),
        "time_to_beat" to (g.getAsJsonObject("time_to_beat")?.deepCopy()?.apply {
            addProperty("id", g.get("game_id").asLong); addProperty("gameId", g.get("game_id").asLong)
        } ?: JsonNull.INSTANCE))

    private fun openCritic(g: JsonObject): JsonElement {
        val score = score(g) ?: return JsonNull.INSTANCE
        val reviews = reviewsOf(g)
        return obj("open_critic_id" to g.get("game_id"), "name" to g.get("name"),
            "tier" to when { score >= 84 -> "Mighty"; score >= 75 -> "Strong"; score >= 65 -> "Fair"; else -> "Weak" },
            "review_count" to reviews.size, "top_review_count" to reviews.size, "median_score" to score,
            "top_critics_score" to score.toDouble(),
            "percent_recommended" to if (reviews.isEmpty()) 0.0 else 100.0 * reviews.count { (it.num("score") ?: 0.0) >= 70 } / reviews.size,
            "reviews_url" to "https://deeplinks.example/game/${g.str("game_id")}/reviews")
    }

    private fun reviewsOf(g: JsonObject) = g.getAsJsonArray("reviews")?.map { it.asJsonObject }.orEmpty()

    private fun reviews(openCriticId: Long, page: Int): JsonObject {
        val all = reviewsOf(game(openCriticId)!!).sortedByDescending { Instant.parse(it.str("publishedDate")) }
        return obj("game" to obj("review_count" to all.size), "page" to page, "reviews" to arr(all.drop((page.coerceAtLeast(1) - 1) * 20).take(20)))
    }

    private fun best(): JsonObject {
        val byYear = JsonObject()
        byScore(games).groupBy(::year).forEach { (y, list) -> byYear.add(y.toString(), dtos(list)) }
        return obj("best_all_time" to dtos(byScore(games).take(20)), "best_by_year" to byYear)
    }

    private fun company(id: Long): JsonObject {
        val company = data.getAsJsonArray("companies").map { it.asJsonObject }.first { it.get("id").asLong == id }
        fun role(r: String) = games.filter { g -> g.getAsJsonArray(r)?.any { it.asLong == id } == true }
        val dev = role("developers"); val pub = role("publishers")
        return obj("company" to company, "developed_and_published_games" to dtos(dev.filter { it in pub }),
            "developed_games" to dtos(dev.filter { it !in pub }), "published_games" to dtos(pub.filter { it !in dev }))
    }

    private fun events() = data.getAsJsonArray("events").map { it.asJsonObject }.sortedByDescending { Instant.parse(it.str("start_time")) }
    private fun eventDto(e: JsonObject) = obj("igdb_id" to e.get("igdb_id"), "name" to e.get("name"),
        "logo_image_url" to e.get("logo_image_url"), "start_time" to e.get("start_time"))
    private fun eventDetail(e: JsonObject) = obj("basic_data" to eventDto(e),
        "event" to obj("description" to e.get("description"), "start_time" to Instant.parse(e.str("start_time")).epochSecond,
            "end_time" to e.get("end_time")?.takeUnless { it.isJsonNull }?.let { Instant.parse(it.asString).epochSecond },
            "live_stream_url" to e.get("live_stream_url"), "videos" to e.get("videos")),
        "games" to dtos(e.getAsJsonArray("game_ids").mapNotNull { game(it.asLong) }))

    private fun articles() = data.getAsJsonArray("articles").map { it.asJsonObject }.sortedByDescending { Instant.parse(it.str("created")) }
    private fun videos() = data.getAsJsonArray("videos").map { it.asJsonObject }.sortedByDescending { Instant.parse(it.str("published")) }
    private fun collections() = data.getAsJsonArray("collections").map { it.asJsonObject }
    private fun collection(c: JsonObject) = obj("id" to c.get("id"), "slug" to c.get("slug"), "name" to c.get("name"),
        "games" to dtos(c.getAsJsonArray("game_ids").mapNotNull { game(it.asLong) }))

    private fun error(message: String) = obj("status" to "error", "message" to message)

    private fun pager(items: List<JsonElement>, page: Int, limit: Int): JsonObject {
        val first = (page.coerceAtLeast(1) - 1) * limit
        return obj("count" to items.size,
            "next" to if (first + limit < items.size) "page=${page.coerceAtLeast(1) + 1}" else JsonNull.INSTANCE,
            "previous" to if (page > 1) "page=${page - 1}" else JsonNull.INSTANCE,
            "results" to arr(items.drop(first).take(limit)))
    }

    private fun dto(g: JsonObject) = obj("name" to g.get("name"), "id" to g.get("game_id"), "game_id" to g.get("game_id"),
        "summary" to g.get("summary"), "cover_url" to JsonNull.INSTANCE, "release_date" to g.get("release_date"),
        "release_date_category" to 0, "version_title" to JsonNull.INSTANCE, "platform" to platform(g),
        "genres" to g.get("genres"), "game_modes" to g.get("game_modes"), "igdb_category_id" to g.get("igdb_category_id"))

    private fun dtos(list: List<JsonObject>) = arr(list.map(::dto))
    private fun igdb(g: JsonObject) = obj("id" to g.get("game_id"), "name" to g.get("name"), "cover" to JsonNull.INSTANCE,
        "first_release_date" to date(g)?.epochSecond, "platforms" to arr(listOf(platform(g))), "genres" to g.get("genres"),
        "game_modes" to g.get("game_modes"), "category" to g.get("igdb_category_id"))

    private fun platform(g: JsonObject) = if (g.num("platform") == 2.0) 508 else 130
    private fun storeLink(g: JsonObject) = "https://deeplinks.example/game/${g.str("game_id")}/store"
    private fun game(id: Long) = games.firstOrNull { it.get("game_id").asLong == id }
    private fun ids(body: JsonObject?, key: String?): List<Long> = if (key == null) body!!.getAsJsonArray("game_ids").map { it.asLong }
        else body!!.getAsJsonArray(key).map { it.asJsonObject.get("game_id").asLong }
    private fun date(g: JsonObject) = g.get("release_date")?.takeUnless { it.isJsonNull }?.let { Instant.parse(it.asString) }
    private fun year(g: JsonObject) = date(g)?.atZone(ZoneOffset.UTC)?.year ?: 0
    private fun score(g: JsonObject) = g.get("score")?.takeUnless { it.isJsonNull }?.asInt

    private fun JsonObject.str(key: String) = get(key).asString
    private fun JsonObject.num(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asDouble
    private fun JsonObject.flag(key: String) = get(key)?.asBoolean == true
    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }
    private fun arr(items: List<Any?>) = JsonArray().apply { items.forEach { add(json(it)) } }
    private fun json(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        else -> gson.toJsonTree(v)
    }
}
