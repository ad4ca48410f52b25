/*
 * Makes PermissionChecker another name for permission.MediaPermissionRequester.
 */
package app.platform

typealias PermissionChecker = permission.MediaPermissionRequester
