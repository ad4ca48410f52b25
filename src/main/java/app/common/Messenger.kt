/*
 * Lets the common package refer to the app's one-shot event channel.
 */
package app.common

typealias Messenger = channel.EventChannel
