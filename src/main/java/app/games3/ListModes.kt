package app.games3

import app.content.ListContentState

/*
 * The lists GamesList opens besides a genre or a game mode; ClientState.client names the one to
 * show, GameParamsRequest picks its loader and GamesFilterState what its bar shows.
 */

/** The games the catalog marks trending (games/trending, one page). */
data object TrendingGamesMode : ListContentState("trending") { override val slug = "" }

/** Free-to-play games of the region (games/free-to-play). */
data object FreeToPlayMode : ListContentState("free-to-play") { override val slug = "" }

/** Games still to come (games/upcoming). */
data object UpcomingGamesMode : ListContentState("upcoming") { override val slug = "" }

/** Games already out, newest first (games/released). */
data object ReleaseGamesMode : ListContentState("released") { override val slug = "" }

/** Games on sale, in the stored deals sort and filter (games/deals). */
data object SaleGamesMode : ListContentState("deals") { override val slug = "" }

/** The best games of one year: the query BestGamesPager pages. */
typealias GamesQuery = YearQueryKey
