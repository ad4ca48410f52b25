/*
 * Games-feature name for the catalog's genre type, used unchanged.
 */
package cz.bramenex.prilazo.feature.games.model

typealias GameGenre = app.games3.GenreInfo
