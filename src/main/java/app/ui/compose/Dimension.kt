/*
 * Makes Coil's size Dimension type available as app.ui.compose.Dimension.
 */
package app.ui.compose

typealias Dimension = coil.size.Dimension
