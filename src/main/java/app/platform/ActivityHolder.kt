/*
 * Makes ActivityHolder here another name for permission.ActivityHolder.
 */
package app.platform

typealias ActivityHolder = permission.ActivityHolder
