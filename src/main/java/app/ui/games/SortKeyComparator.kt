package app.ui.games

import app.games3.YearSelection
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.PlatformReleaseDate
import game.detail.ReleaseDateState

/** The comparators the lists are sorted with; kind picks which. */
class SortKeyComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        // Release dates on the game detail: earliest date first, unknown dates last.
        11 -> compareValues((a as ReleaseDateState).releaseDate, (b as ReleaseDateState).releaseDate)
        // Platforms of one release date: by platform id, then by date.
        12 -> compareValues((a as PlatformReleaseDate).platform, (b as PlatformReleaseDate).platform)
        13 -> compareValues((a as PlatformReleaseDate).releaseDate, (b as PlatformReleaseDate).releaseDate)
        // Best games by year: newest year first.
        15 -> (b as YearSelection).year.compareTo((a as YearSelection).year)
        // Featured games: soonest release first.
        16, 17 -> compareValues((a as Game).firstReleaseDate.date, (b as Game).firstReleaseDate.date)
        else -> error("Unknown sort kind $kind")
    }
}
