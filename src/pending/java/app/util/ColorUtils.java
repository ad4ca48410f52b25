/*
 * Color and font-data helpers: a fixed 30/70 channel blend, a reader that walks big-endian records
 * to a tagged table and a tagged data entry and returns a MetadataTable set on it, and a contrast
 * adjuster that steps text tone toward a 6:1 ratio.
 */
package app.util;

import graphics.Color;
import graphics.XyzConverterKt;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import metadata.MetadataTable;
import theme.ContrastInput;
import tone.ToneColor;

public abstract class ColorUtils {
   /**
    * Each channel is 30% base plus 70% color, so red 1.0 over red 0.0 gives 0.3; the result is a
    * copy of base carrying the blended channels.
    */
   public static final long blendColors(long base, long color) {
      float red = 0.3F * Color.red(base) + 0.7F * Color.red(color);
      float green = 0.3F * Color.green(base) + 0.7F * Color.green(color);
      float blue = 0.3F * Color.blue(base) + 0.7F * Color.blue(color);
      return Color.copy$default(base, 0.0F, red, green, blue, 1);
   }

   public static MetadataTable readFontMetadata(MappedByteBuffer buffer) throws IOException {
      // Moving the duplicate's position and setting its byte order leave the caller's buffer
      // position and order as they were.
      ByteBuffer duplicate = buffer.duplicate();
      duplicate.order(ByteOrder.BIG_ENDIAN);
      // Skips 4 bytes, reads the record count as unsigned 16-bit and rejects more than 100; after
      // 6 more bytes, each 16-byte record gives a tag and, 4 bytes later, an unsigned 32-bit
      // offset.
      duplicate.position(duplicate.position() + 4);
      int numTables = duplicate.getShort() & '\uffff';
      if (numTables > 100) {
         throw new IOException("Cannot read metadata.");
      } else {
         duplicate.position(duplicate.position() + 6);
         long foundOffset = -1L;
         long metaTableOffset = -1L;
         int index = 0;

         while(true) {
            if (index < numTables) {
               int tag = duplicate.getInt();
               duplicate.position(duplicate.position() + 4);
               metaTableOffset = (long)duplicate.getInt() & 4294967295L;
               duplicate.position(duplicate.position() + 4);
               // 1835365473 is the 'meta' table tag
               if (1835365473 != tag) {
                  ++index;

                  continue;
               }

               foundOffset = metaTableOffset;
            }

            // foundOffset stays -1 when no record matched, ending in the IOException; otherwise
            // metaTableOffset still holds the match's offset.
            if (foundOffset != -1L) {
               // Moving by the difference from the current position lands on the absolute table
               // offset; 12 more bytes reach the unsigned entry count.
               int skip = (int)(metaTableOffset - (long)duplicate.position());
               duplicate.position(duplicate.position() + skip);
               duplicate.position(duplicate.position() + 12);
               long entriesCount = (long)duplicate.getInt() & 4294967295L;
               index = 0;

               while((long)index < entriesCount) {
                  // Each 12-byte entry gives a tag, an offset relative to the table start and a
                  // third int that is read and dropped.
                  int tagx = duplicate.getInt();
                  long offset = (long)duplicate.getInt() & 4294967295L;
                  duplicate.getInt();
                  // 'Emji' or 'emji' data entry
                  if (1164798569 == tagx || 1701669481 == tagx) {
                     int metaPosition = (int)(offset + metaTableOffset);
                     duplicate.position(metaPosition);
                     MetadataTable data = new MetadataTable();
                     // Later reads are little-endian; with the entry at 1000, an int 28 there
                     // gives tableStart 1028, and an int 20 at 1028 gives offset 1008, whose short
                     // becomes length.
                     duplicate.order(ByteOrder.LITTLE_ENDIAN);
                     int shortEntries = duplicate.getInt(duplicate.position());
                     int stringsOffset = duplicate.position() + shortEntries;
                     int tablePosition = stringsOffset - duplicate.getInt(stringsOffset);
                     data.buffer = duplicate;
                     data.tableStart = stringsOffset;
                     data.offset = tablePosition;
                     data.length = ((ByteBuffer)data.buffer).getShort(tablePosition);
                     return data;
                  }

                  ++index;
               }
               break;
            }
            break;
         }

         throw new IOException("Cannot read metadata.");
      }
   }

   /**
    * manualColor skips all adjustment and returns the request's original color.
    */
   public static final long ensureContrast(ContrastInput requestData, boolean manualColor) {
      if (!manualColor) {
         ToneColor backgroundColorTone = ColorSupport.toneOf(requestData.background);
         ToneColor textColorTone = ColorSupport.toneOf(requestData.foreground);
         float backgroundLuminance = XyzConverterKt.luminance(backgroundColorTone.toColor());
         if (backgroundLuminance > 0.5F) {
            // light background: darken the text until the contrast ratio reaches 6
            do {
               // Runs at least once, 0.05 tone per step, until ratio 6 or tone 0, which Float.max
               // reaches exactly so the != test stops; background luminance 0.8 needs text
               // luminance near 0.092 or less.
               textColorTone = ToneColor.copy$default(textColorTone, 0.0F, Float.max(0.0F, textColorTone.tone - 0.05F), 11);
            } while ((backgroundLuminance + 0.05F) / (XyzConverterKt.luminance(textColorTone.toColor()) + 0.05F) < 6.0F && textColorTone.tone != 0.0F);

            return textColorTone.toColor();
         }

         // dark background: lighten the text until the contrast ratio reaches 6
         do {
            // Raises tone up to exactly 1; background luminance 0.1 needs text luminance of 0.85
            // or more.
            textColorTone = ToneColor.copy$default(textColorTone, 0.0F, Float.min(1.0F, textColorTone.tone + 0.05F), 11);
         } while ((XyzConverterKt.luminance(textColorTone.toColor()) + 0.05F) / (backgroundLuminance + 0.05F) < 6.0F && textColorTone.tone != 1.0F);

         return textColorTone.toColor();
      } else {
         return requestData.original;
      }
   }
}
