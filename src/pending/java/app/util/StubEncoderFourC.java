/*
 * Encoder whose encode always throws ErrorFactory.unsupported's error; loading the class registers
 * a four-level nested field map with registerTag.
 */
package app.util;

import encoding.ObjectEncoder;
import util.ErrorFactory;

public final class StubEncoderFourC implements ObjectEncoder {
   public static final StubEncoderFourC INSTANCE = new StubEncoderFourC();

   @Override
   public final void encode(Object obj, Object ctx) {
      throw ErrorFactory.unsupported(obj);
   }

   static {
      // FieldTag(1) sits innermost; each enclosing level wraps it with tagged numbers 2, 3 and 4.
      ErrorFactory.registerTag(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1)), 2)), 3)), 4)));
   }
}
