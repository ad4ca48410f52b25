/*
 * Lets network code refer to app.error.ErrorInfo as app.network.ErrorInfo.
 */
package app.network

typealias ErrorInfo = app.error.ErrorInfo
