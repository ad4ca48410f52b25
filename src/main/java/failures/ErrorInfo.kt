/*
 * Failures-package name for the app's error info type.
 */
package failures

typealias ErrorInfo = app.error.ErrorInfo
