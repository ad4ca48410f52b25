/*
 * Lets the api package refer to the app's data-layer error description.
 */
package api

typealias ErrorInfo = app.error.ErrorInfo
