/*
 * Encoder whose encode always throws ErrorFactory.unsupported's error; loading the class registers
 * a six-level nested field map with ErrorFactory.registerTag.
 */
package app.util;

import encoding.ObjectEncoder;
import util.ErrorFactory;

public final class StubEncoderSix implements ObjectEncoder {
   public static final StubEncoderSix INSTANCE = new StubEncoderSix();

   @Override
   public final void encode(Object obj, Object ctx) {
      throw ErrorFactory.unsupported(obj);
   }

   static {
      // FieldTag(1) sits innermost and each enclosing fieldMap level adds the next tagged number,
      // 2 through 6.
      ErrorFactory.registerTag(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));
   }
}
