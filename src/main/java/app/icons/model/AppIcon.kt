/*
 * Lets code in app.icons.model name appicon.AppIcon as AppIcon.
 */
package app.icons.model

typealias AppIcon = appicon.AppIcon
