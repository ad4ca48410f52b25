/*
 * Makes app.dispatch.Tab available under the app.ui.setup package too.
 */
package app.ui.setup

typealias Tab = app.dispatch.Tab
