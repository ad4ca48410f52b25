/*
 * Failures-package name for the app's error factory type.
 */
package failures

typealias ErrorFactory = app.error.ErrorFactory
