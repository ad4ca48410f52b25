/*
 * Lets the dealfilter package refer to the deals filter and its categories.
 */
package app.dealfilter

typealias DealsFilter = app.deals.DealsFilter
typealias DealsCategory = app.deals.DealsCategory
