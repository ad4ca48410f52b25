/*
 * NintendoSync under the name FeatureViewModel takes as its dataLoader.
 */
package app.services

typealias Analytics = nintendo.NintendoSync
