package app.placement

/**
 * Makes Placement another name for app.media.ImageSource.
 */
typealias Placement = app.media.ImageSource
