/*
 * Static helpers that build a filter request DTO from a deals filter and check conditions and
 * index ranges, throwing with a formatted message when a check fails.
 */
package app.util;

import cz.bramenex.prilazo.library.api.data.FilterDto;
import cz.bramenex.prilazo.library.api.data.FilterRequestDto;
import deals.DealsFilter;

public abstract class FilterRequestUtils {
   /**
    * Copies five filter fields into a new FilterDto, in that constructor's argument order, and
    * wraps it in a FilterRequestDto.
    */
   public static final FilterRequestDto buildFilterRequest(DealsFilter filter) {
      return new FilterRequestDto(new FilterDto(filter.getMinOpenCriticScore(), filter.getGenreIds(), filter.getGameModeIds(), filter.getOnlyWithDemo(), filter.getRareDealsEnabled()));
   }

   /**
    * The message comes first and the condition second; a false condition throws
    * IllegalStateException.
    */
   public static void checkState(String errorMessage, boolean expression) {
      if (!expression) {
         throw new IllegalStateException(errorMessage);
      }
   }

   /**
    * Passes when 0 <= index < size; for index 5 and size 3 the message reads "index (5) must be
    * less than size (3)".
    */
   public static void checkElementIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return;
      }

      String message;
      if (index >= 0) {
         if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
         }

         message = String.format("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = String.format("%s (%s) must not be negative", "index", index);
      }

      throw new IndexOutOfBoundsException(message);
   }

   /**
    * Accepts 0 <= start <= end <= size, so end may equal size; the message blames start first,
    * then end, and only when both lie within 0..size says end is before start, as for start 4, end
    * 2, size 5.
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      boolean outOfBounds;
      if (start >= 0 && end >= start && end <= size) {
         outOfBounds = false;
      } else {
         outOfBounds = true;
      }

      if (outOfBounds) {
         String message;
         if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
               message = String.format("end index (%s) must not be less than start index (%s)", end, start);
            } else {
               message = badPositionIndex(end, size, "end index");
            }
         } else {
            message = badPositionIndex(start, size, "start index");
         }

         throw new IndexOutOfBoundsException(message);
      }
   }

   /**
    * Returns the message instead of throwing, except that a non-negative index with a negative
    * size throws IllegalArgumentException.
    */
   public static String badPositionIndex(int index, int size, String desc) {
      String message;
      if (index < 0) {
         message = String.format("%s (%s) must not be negative", desc, index);
      } else {
         if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
         }

         message = String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
      }

      return message;
   }
}
