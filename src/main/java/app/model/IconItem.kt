package app.model

/** A launcher icon the user can choose. */
typealias IconItem = appicon.AppIcon
