package app.permission

/**
 * Makes this name stand for status.PermissionStatus in app.permission.
 */
typealias PermissionStatus = status.PermissionStatus
