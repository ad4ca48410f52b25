/*
 * Annotation with no members, passed by class to ErrorFactory.fieldMap in encoders.
 */
package app.util;

public @interface MessageMarker {
}
