/*
 * Error-package name for the app's error info type.
 */
package error

typealias ErrorInfo = app.error.ErrorInfo
