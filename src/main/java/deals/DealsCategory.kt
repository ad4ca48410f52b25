/*
 * Deals package name for the app's deals category type.
 */
package deals

typealias DealsCategory = app.deals.DealsCategory
