/*
 * Lets the data package refer to the messaging dispatcher holder.
 */
package app.data

typealias ScanRepository = app.messaging.DispatcherHolder
