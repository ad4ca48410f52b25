/*
 * Makes ValueRange another name for IntRange.
 */
package app.range

typealias ValueRange = IntRange
