/*
 * Aliases the config package's FeatureFlags and BackendType into this package.
 */
package app.util

typealias FeatureFlags = app.config.FeatureFlags
typealias BackendType = app.config.BackendType
