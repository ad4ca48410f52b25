/*
 * Lets the core package refer to the permission provider holder.
 */
package app.core

typealias PermissionRequester = permission.ProviderHolder
