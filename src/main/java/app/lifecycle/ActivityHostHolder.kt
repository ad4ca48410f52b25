/*
 * ActivityHostHolder is a second name for requests.ActivityRequestBuilder.
 */
package app.lifecycle

typealias ActivityHostHolder = requests.ActivityRequestBuilder
