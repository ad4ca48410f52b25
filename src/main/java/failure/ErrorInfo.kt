/*
 * Failure-package name for the app's error info type.
 */
package failure

typealias ErrorInfo = app.error.ErrorInfo
