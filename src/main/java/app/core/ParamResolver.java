/*
 * Declares one operation that maps a key and its value to a resolved string.
 */
package app.core;

public interface ParamResolver {
  String resolve(String key, String value);
}
