/*
 * Errors-package name for the app's error info type.
 */
package errors

typealias ErrorInfo = app.error.ErrorInfo
