/*
 * Singleton encoder that writes an ErrorCodeEvent's errorCode into the encoder context under one
 * field descriptor tagged 1, built once in the static initializer.
 */
package app.util;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import java.util.HashMap;
import util.ErrorFactory;

public final class ErrorCodeEncoder implements ObjectEncoder {
   public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
   public static final FieldDescriptor errorCodeField;

   @Override
   public final void encode(Object obj, Object ctx) throws IOException {
      // Both arguments are cast, so another object or context type throws ClassCastException.
      ErrorCodeEvent value = (ErrorCodeEvent)obj;
      ObjectEncoderContext context = (ObjectEncoderContext)ctx;
      context.add(errorCodeField, value.errorCode);
   }

   static {
      HashMap map = ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1));
      errorCodeField = new FieldDescriptor("errorCode", ErrorFactory.build(map));
   }
}
