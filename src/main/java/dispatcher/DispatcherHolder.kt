/*
 * Dispatcher-package name for the app's message dispatcher holder.
 */
package dispatcher

typealias DispatcherHolder = app.messaging.DispatcherHolder
