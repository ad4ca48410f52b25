/*
 * Deal is another name for the catalog's Game model.
 */
package app.model

typealias Deal = cz.bramenex.prilazo.feature.games.model.Game
