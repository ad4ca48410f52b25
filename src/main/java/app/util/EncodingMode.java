/*
 * Enum of three constants, DEFAULT, SIGNED and FIXED, without fields or methods.
 */
package app.util;

public enum EncodingMode {
   DEFAULT,
   SIGNED,
   FIXED;
}
