/*
 * Lets the common package refer to the base screen view model.
 */
package app.common

typealias BaseViewModel<S> = base.BaseViewModel<S>
