/*
 * Singleton encoder that writes a LogEvent's key, event count and inference duration stats into
 * the encoder context, each under its own field descriptor. The descriptors are built once in the
 * static initializer, each from a separate field map carrying tags 1, 2 and 3 in the order encode
 * adds them.
 */
package app.util;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import java.util.HashMap;
import util.ErrorFactory;

public final class LogEventEncoder implements ObjectEncoder {
   public static final LogEventEncoder INSTANCE = new LogEventEncoder();
   public static final FieldDescriptor logEventKeyField;
   public static final FieldDescriptor eventCountField;
   public static final FieldDescriptor inferenceDurationStatsField;

   @Override
   public final void encode(Object obj, Object ctx) throws IOException {
      // Both arguments are cast without checks, so a wrong type throws ClassCastException before
      // anything is added.
      LogEvent value = (LogEvent)obj;
      ObjectEncoderContext context = (ObjectEncoderContext)ctx;
      context.add(logEventKeyField, value.key);
      context.add(eventCountField, value.eventCount);
      context.add(inferenceDurationStatsField, value.inferenceDurationStats);
   }

   static {
      HashMap keyMap = ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(1));
      logEventKeyField = new FieldDescriptor("logEventKey", ErrorFactory.build(keyMap));
      HashMap countMap = ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(2));
      eventCountField = new FieldDescriptor("eventCount", ErrorFactory.build(countMap));
      HashMap statsMap = ErrorFactory.fieldMap(MessageMarker.class, new FieldTag(3));
      inferenceDurationStatsField = new FieldDescriptor("inferenceDurationStats", ErrorFactory.build(statsMap));
   }
}
