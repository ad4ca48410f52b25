package app.ui.games

import app.games3.YearSelection
import cz.bramenex.prilazo.feature.games.model.Game

/** The comparators the lists are sorted with; kind picks which. */
class SortKeyComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        // Best games by year: newest year first.
        15 -> (b as YearSelection).year.compareTo((a as YearSelection).year)
        // Featured games: soonest release first.
        16, 17 -> compareValues((a as Game).firstReleaseDate.date, (b as Game).firstReleaseDate.date)
        else -> error("Unknown sort kind $kind")
    }
}
