/*
 * Errors-package name for the app's error factory type.
 */
package errors

typealias ErrorFactory = app.error.ErrorFactory
