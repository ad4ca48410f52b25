/*
 * Lets package app.filter use the deals category and filter types.
 */
package app.filter

typealias DealsCategory = app.deals.DealsCategory

typealias DealsFilter = app.deals.DealsFilter
