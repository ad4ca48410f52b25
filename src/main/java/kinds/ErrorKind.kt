/*
 * Gives app.error.ErrorKind a name in this package.
 */
package kinds

typealias ErrorKind = app.error.ErrorKind
