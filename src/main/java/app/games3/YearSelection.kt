package app.games3

import cz.bramenex.prilazo.feature.games.model.Game

/** The best games of one year; count is how many the year has. */
data class YearSelection(val games: List<Game>, val year: Int, val count: Int)
