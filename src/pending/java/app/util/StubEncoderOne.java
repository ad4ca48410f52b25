/*
 * Encoder whose encode always throws ErrorFactory.unsupported's error; loading the class registers
 * a three-level nested field map.
 */
package app.util;

import encoding.ObjectEncoder;
import util.ErrorFactory;

public final class StubEncoderOne implements ObjectEncoder {
   public static final StubEncoderOne INSTANCE = new StubEncoderOne();

   @Override
   public final void encode(Object obj, Object ctx) {
      throw ErrorFactory.unsupported(obj);
   }

   static {
      // FieldTag(1) sits innermost, wrapped by tagged numbers 2 and then 3.
      ErrorFactory.registerTag(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1)), 2)), 3)));
   }
}
