/*
 * Lets the core package refer to the transfer event handler.
 */
package app.core

typealias ModuleInstaller = app.events.TransferHandler
