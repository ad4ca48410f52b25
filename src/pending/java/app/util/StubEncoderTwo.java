/*
 * Encoder whose encode always throws ErrorFactory.unsupported's error; loading the class registers
 * a two-level field map.
 */
package app.util;

import encoding.ObjectEncoder;
import util.ErrorFactory;

public final class StubEncoderTwo implements ObjectEncoder {
   public static final StubEncoderTwo INSTANCE = new StubEncoderTwo();

   @Override
   public final void encode(Object obj, Object ctx) {
      throw ErrorFactory.unsupported(obj);
   }

   static {
      // FieldTag(1) sits innermost, wrapped once with tagged number 2.
      ErrorFactory.registerTag(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1)), 2)));
   }
}
