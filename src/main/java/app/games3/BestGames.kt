package app.games3

import cz.bramenex.prilazo.feature.games.model.Game

/** Best games of all time and, per year, the year's best. */
data class BestGames(val bestAllTime: List<Game>, val bestByYear: List<YearSelection>)
