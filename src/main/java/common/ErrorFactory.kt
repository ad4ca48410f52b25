/*
 * Lets common code name app.error.ErrorFactory; both names are one type.
 */
package common

typealias ErrorFactory = app.error.ErrorFactory
