/*
 * Static helpers to bound an int to a range and to build Attributes from key-value entries.
 */
package app.util;

import attributes.AttributeEntry;
import attributes.Attributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import maps.MapsKt;
import app.common.PairValue;

public abstract class AttributeUtils {
   /**
    * Tests min before max, so clamp(15, 0, 10) is 10, and if min exceeds max a value below min
    * returns min.
    */
   public static int clamp(int value, int min, int max) {
      if (value < min) {
         return min;
      }
      if (value > max) {
         return max;
      }
      return value;
   }

   /**
    * Each entry becomes a PairValue in argument order before the array goes to linkedMapOf.
    */
   public static final Attributes createAttributes(AttributeEntry... pairs) {
      ArrayList list = new ArrayList(pairs.length);

      for(AttributeEntry it : pairs) {
         list.add(new PairValue(it.key, it.value));
      }

      PairValue[] array = (PairValue[])list.toArray(new PairValue[0]);
      LinkedHashMap map = MapsKt.linkedMapOf(Arrays.copyOf(array, array.length));
      return new Attributes(map);
   }
}
