/*
 * Exposes app.compose2.AppShapes under the theme package by the same name.
 */
package theme

typealias AppShapes = app.compose2.AppShapes
