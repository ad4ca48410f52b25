/*
 * Encoder whose encode always throws the error ErrorFactory.unsupported builds for the object; its
 * static initializer builds an eleven-level nested field map once, when the class loads.
 */
package app.util;

import encoding.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import util.ErrorFactory;

public final class StubEncoderEleven implements ObjectEncoder {
   public static final StubEncoderEleven INSTANCE = new StubEncoderEleven();

   @Override
   public final void encode(Object obj, Object ctx) {
      throw ErrorFactory.unsupported(obj);
   }

   static {
      // The innermost map holds FieldTag(1); each enclosing fieldMap wraps the previous map
      // through tagged with the next number, 2 through 11, so the outermost level carries 11.
      HashMap map = ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class,
            ErrorFactory.tagged(ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)),
            7)), 8)), 9)), 10)), 11));
      Collections.unmodifiableMap(new HashMap<>(map));
   }
}
