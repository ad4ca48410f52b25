/*
 * Lets the errors package refer to the builder for failed results.
 */
package app.errors

typealias ErrorFactory = app.error.ErrorFactory
