/*
 * Two static helpers that each compare two ints with ==.
 */
package app.util;

public abstract class IntComparisons {
   public static final boolean equalsInt(int a, int value) {
      return a == value;
   }

   public static final boolean isSameInt(int first, int other) {
      return first == other;
   }
}
