/*
 * Wraps only the second element of a Pair as a Key, so hashing and equality depend on that element
 * alone and pairs differing only in their first element compare equal.
 */
package app.util;

import common.Equality;
import holder.Pair;
import java.util.Arrays;

public final class KeyWrapper {
   public final Key value;

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{value});
   }

   public KeyWrapper(Pair value) {
      this.value = (Key)value.second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KeyWrapper)) {
         return false;
      } else {
         KeyWrapper otherKeyWrapper = (KeyWrapper)other;
         return Equality.equal(this.value, otherKeyWrapper.value);
      }
   }
}
