/*
 * Gives nintendo.NintendoAvailability the name FileSaver in app.services.
 */
package app.services

typealias FileSaver = nintendo.NintendoAvailability
