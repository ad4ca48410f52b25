/*
 * Makes app.config.FeatureFlags usable as FeatureFlags within package app.features.
 */
package app.features

typealias FeatureFlags = app.config.FeatureFlags
