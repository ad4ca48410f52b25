package app.games3

import app.content.ListContentState

/** The best games list of one year, paged from games/best/{year}; totalCount is the year's size. */
data class YearQueryKey(val year: Int, val totalCount: Int) : ListContentState("best") {
    override val slug: String get() = year.toString()
}
