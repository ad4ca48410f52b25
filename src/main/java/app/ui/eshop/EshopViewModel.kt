/*
 * Makes app.eshop.EshopViewModel available under the app.ui.eshop package name.
 */
package app.ui.eshop

typealias EshopViewModel = app.eshop.EshopViewModel
