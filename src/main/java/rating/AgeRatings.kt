/*
 * Makes the app's age ratings type reachable under this package.
 */
package rating

typealias AgeRatings = app.ratings.AgeRatings
