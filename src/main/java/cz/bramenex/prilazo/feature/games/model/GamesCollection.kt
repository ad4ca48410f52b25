package cz.bramenex.prilazo.feature.games.model

/** A titled set of games of the catalog's home answer (the Games tab's collections). */
typealias GamesCollection = app.games3.GamesCollection
