/*
 * Holds the game detail screen's state as one immutable value and, on construction, derives the
 * release-date rows from the game detail and the platform list. buildReleaseDates groups the
 * detail's per-platform dates by date and keeps only entries whose platform is in platforms. It
 * sorts the rows, and falls back to the single release date or to one empty row. The companion
 * copy lets coroutine bodies written in Java rebuild the state, using a bitmask to choose which
 * fields carry over. Each rebuild recomputes the derived values.
 */
package game.detail

import app.games3.GameDetail
import app.ui.games.SortKeyComparator

import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.feature.games.model.ReleaseDate

import game.data.PlaytimeEstimate

import app.favorites.FavoriteAction

import errors.ErrorInfo

import ui.UiState

data class GameDetailState(
    val gameId: Long?,
    val error: ErrorInfo?,
    val isLoading: Boolean,
    val gameDetail: GameDetail?,
    val timeToBeat: PlaytimeEstimate?,
    val favoriteCategory: FavoriteAction?,
    val articles: List<Any?>,
    val showMoreArticles: Boolean,
    val showFavoritesBottomSheet: Boolean,
    val isSubscriptionActive: Boolean?,
    val showSubscriptionDialog: Boolean,
    val platforms: List<Any?>?,
    val selectedPlatforms: List<Any?>,
    val selectedScreenshotIndex: Int?,
    val amazonUrl: String?,
) : UiState {
    val releaseDates: List<ReleaseDateState?> =
        buildReleaseDates(
            gameDetail = gameDetail,
            platforms = platforms,
        )
    /**
     * Fixed at construction; articles is non-null, so only an empty list gives false.
     */
    val hasArticles: Boolean = articles.isNotEmpty()

    /**
     * Evaluated on each read, unlike hasArticles, though both stay constant because the fields are
     * vals.
     */
    val hasFavoriteCategory: Boolean
        get() = favoriteCategory != null

    private fun buildReleaseDates(
        gameDetail: GameDetail?,
        platforms: List<Any?>?,
    ): List<ReleaseDateState> {
        // There are three outcomes. With per-platform dates, each distinct date becomes one row.
        // Without them, the detail's single releaseDate becomes one row marked Exact. With
        // neither, or with no detail, built is null.
        val raw = gameDetail?.releaseDates
        val built =
            if (gameDetail == null || raw == null) {
                gameDetail?.releaseDate?.let { date ->
                    listOf(ReleaseDateState(ReleaseDate(date, ReleaseAccuracy.Exact), null))
                }
            } else {
                // groupBy keeps the first-seen key order and the entry order within a group. For
                // example, entries (A, ps4), (B, pc), (A, pc) give rows A->[ps4, pc] and B->[pc]
                // before filtering and sorting.
                raw.groupBy { it.releaseDate }
                    .map { (date, entries) ->
                        val visible = ArrayList<PlatformReleaseDate>()
                        // Only the entries for a platform in the platforms list are kept
                        for (entry in entries) {
                            // A null platforms list matches nothing, so every row then gets an
                            // empty list. A date whose entries are all filtered out still yields a
                            // row.
                            if (platforms?.contains(entry.platform) == true) {
                                visible.add(entry)
                            }
                        }
                        // sortedWith is stable, so the second sort by SortKeyComparator(13) sets
                        // the order and SortKeyComparator(12) only breaks its ties.
                        ReleaseDateState(
                            date,
                            visible
                                .sortedWith(SortKeyComparator(12))
                                .sortedWith(SortKeyComparator(13)),
                        )
                    }
                    .sortedWith(SortKeyComparator(11))
            }

        // A null or empty result is replaced by one row with null date and null platforms, so
        // releaseDates is never empty.
        val safe =
            built?.takeIf { it.isNotEmpty() }
                ?: listOf(ReleaseDateState(null, null))
        return safe
    }

    companion object {
        /** copy() for the Java coroutine bodies: a set bit i of mask keeps the current value of field i. */
        @JvmStatic
        fun copy(
            s: GameDetailState, gameId: Long?, error: ErrorInfo?, isLoading: Boolean, gameDetail: GameDetail?,
            timeToBeat: PlaytimeEstimate?, favoriteCategory: FavoriteAction?, articles: List<Any?>?,
            showMoreArticles: Boolean, showFavoritesBottomSheet: Boolean, isSubscriptionActive: Boolean?,
            showSubscriptionDialog: Boolean, platforms: List<Any?>?, selectedPlatforms: List<Any?>?,
            selectedScreenshotIndex: Int?, amazonUrl: String?, mask: Int,
        ): GameDetailState {
            // Bit i stands for the i-th constructor parameter. For example, mask 5 (binary 101)
            // keeps gameId and isLoading from s and takes every other field from the arguments;
            // bits 15 and up are ignored.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // When bit 6 or bit 12 is clear, articles or selectedPlatforms must be non-null,
            // because !! throws otherwise.
            return GameDetailState(
                if (keep(0)) s.gameId else gameId, if (keep(1)) s.error else error,
                if (keep(2)) s.isLoading else isLoading, if (keep(3)) s.gameDetail else gameDetail,
                if (keep(4)) s.timeToBeat else timeToBeat, if (keep(5)) s.favoriteCategory else favoriteCategory,
                if (keep(6)) s.articles else articles!!, if (keep(7)) s.showMoreArticles else showMoreArticles,
                if (keep(8)) s.showFavoritesBottomSheet else showFavoritesBottomSheet,
                if (keep(9)) s.isSubscriptionActive else isSubscriptionActive,
                if (keep(10)) s.showSubscriptionDialog else showSubscriptionDialog,
                if (keep(11)) s.platforms else platforms, if (keep(12)) s.selectedPlatforms else selectedPlatforms!!,
                if (keep(13)) s.selectedScreenshotIndex else selectedScreenshotIndex,
                if (keep(14)) s.amazonUrl else amazonUrl,
            )
        }
    }

    /**
     * Replaces the generated text with a State( prefix and leaves out the derived releaseDates and
     * hasArticles.
     */
    override fun toString(): String =
        "State(gameId=$gameId, error=$error, isLoading=$isLoading, gameDetail=$gameDetail, " +
            "timeToBeat=$timeToBeat, favoriteCategory=$favoriteCategory, articles=$articles, " +
            "showMoreArticles=$showMoreArticles, showFavoritesBottomSheet=$showFavoritesBottomSheet, " +
            "isSubscriptionActive=$isSubscriptionActive, showSubscriptionDialog=$showSubscriptionDialog, " +
            "platforms=$platforms, selectedPlatforms=$selectedPlatforms, " +
            "selectedScreenshotIndex=$selectedScreenshotIndex, amazonUrl=$amazonUrl)"
}
