/*
 * Lets app.theme code use the settings module's DarkMode and Palette under these names.
 */
package app.theme

typealias DarkMode = settings.DarkMode
typealias Palette = settings.Palette
