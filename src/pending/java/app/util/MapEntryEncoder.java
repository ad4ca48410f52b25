/*
 * Encoder whose behavior is picked by the kind given to its constructor; only kind 0 is handled,
 * writing a Map.Entry's key and then its value under the shared MapEntryFields descriptors.
 */
package app.util;

import encoding.EncodingException;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
   public final int kind;

   public MapEntryEncoder(int kind) {
      this.kind = kind;
   }

   @Override
   public final void encode(Object obj, Object ctx) throws IOException {
      switch(kind) {
         case 0:
            Map.Entry mapEntry = (Map.Entry)obj;
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)ctx;
            objectEncoderContext.add(MapEntryFields.KEY_FIELD, mapEntry.getKey());
            objectEncoderContext.add(MapEntryFields.VALUE_FIELD, mapEntry.getValue());
            return;
         default:
            // Any other kind fails naming the object's canonical class; a null object throws
            // NullPointerException here instead.
            throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      }
   }
}
