/*
 * Collection2 is a second name for the Collection type as seen from this package.
 */
package app.games3

typealias Collection2 = Collection
