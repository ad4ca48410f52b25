/*
 * Makes `app.config.FeatureFlags` reachable in the config package under the same name.
 */
package config

typealias FeatureFlags = app.config.FeatureFlags
