/*
 * Writes int and object arguments into an ArgumentFrame's arrays, recording each index as a bit in
 * a pushed mask so the same index cannot be pushed twice.
 */
package app.util;

import frame.ArgumentFrame;
import runtime.ComposerUtils;

public abstract class FrameArgumentWriter {
   public static final void pushIntArgument(ArgumentFrame frame, int index, int value) {
      // Distinct bits exist only for indexes 0 to 31, since Java uses the low five bits of the
      // shift count.
      int bit = 1 << index;
      if ((bit & frame.pushedIntArgs) != 0) {
         String argName = frame.layout().intArgumentName(index);
         ComposerUtils.reportError("Already pushed argument " + argName);
         // throw null raises NullPointerException, so a duplicate push never stores a value.
         throw null;
      } else {
         frame.pushedIntArgs = frame.pushedIntArgs | bit;
         // With intArgsEnd 10, intOffset 3 and index 1, the value goes to slot 8.
         int position = frame.intArgsEnd - frame.layout().intOffset + index;
         frame.intArgs[position] = value;
      }
   }

   public static final void pushObjectArgument(ArgumentFrame frame, int index, Object value) {
      int bit = 1 << index;
      if ((bit & frame.pushedObjectArgs) != 0) {
         String argName = frame.layout().objectArgumentName(index);
         ComposerUtils.reportError("Already pushed argument " + argName);
         throw null;
      } else {
         frame.pushedObjectArgs = frame.pushedObjectArgs | bit;
         int position = frame.objectArgsEnd - frame.layout().objectOffset + index;
         frame.objectArgs[position] = value;
      }
   }
}
