/*
 * Makes app.config.FeatureFlags usable as FeatureFlags within package app.flags.
 */
package app.flags

typealias FeatureFlags = app.config.FeatureFlags
