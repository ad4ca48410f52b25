/*
 * Makes Navigator here another name for permission.StoragePermissionChecker.
 */
package app.platform

typealias Navigator = permission.StoragePermissionChecker
