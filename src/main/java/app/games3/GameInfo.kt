/*
 * GameInfo is another name for the catalog's Game model.
 */
package app.games3

typealias GameInfo = cz.bramenex.prilazo.feature.games.model.Game
