/*
 * Gives the games model's Game class a name in this package.
 */
package games

typealias Game = cz.bramenex.prilazo.feature.games.model.Game
