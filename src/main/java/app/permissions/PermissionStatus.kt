package app.permissions

/**
 * Makes this name stand for status.PermissionStatus in app.permissions.
 */
typealias PermissionStatus = status.PermissionStatus
