/*
 * Marker interface with no members; the handlers here cast it to EventChannel to send.
 */
package app.events;

public interface EventHost {}
