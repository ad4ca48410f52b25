/*
 * Helpers over packed color and vector values: scaling alpha, averaging the chosen color of valid
 * selected samples, measuring their mean distance from that average, and turning a and b
 * components into a hue angle in degrees.
 */
package app.util;

import geometry.VectorMath;
import graphics.Color;
import java.util.List;
import sampling.Sample;
import sampling.SampleSet;

public abstract class HueMath {
   public static final long withAlpha(float fraction, long color) {
      // NaN or a fraction of 1 or more returns the color unchanged; otherwise alpha 0.8 with
      // fraction 0.5 becomes 0.4.
      if (!Float.isNaN(fraction) && !(fraction >= 1.0F)) {
         float newAlpha = Color.alpha(color) * fraction;
         return Color.copy$default(color, newAlpha, 0.0F, 0.0F, 0.0F, 14);
      } else {
         return color;
      }
   }

   public static final long combineSelected(SampleSet sampleSet, boolean secondary) {
      List samples = (List)sampleSet.samples;
      long sum = 0L;
      int count = 0;
      int index = 0;

      for(int size = samples.size(); index < size; ++index) {
         Sample sample = (Sample)samples.get(index);
         // Only samples both valid and selected count, using the secondary or primary color as the
         // flag picks.
         if (sample.valid && sample.selected) {
            sum = VectorMath.plus(sum, secondary ? sample.secondaryColor : sample.primaryColor);
            ++count;
         }
      }

      // 9205357640488583168L is the "unspecified" value returned when nothing is selected
      return count == 0 ? 9205357640488583168L : VectorMath.divide(count, sum);
   }

   public static final float averageSelected(SampleSet sampleSet, boolean secondary) {
      long average = combineSelected(sampleSet, secondary);
      // With nothing selected the spread is 0; otherwise count below is at least 1, since the same
      // filter found a sample.
      if (VectorMath.equal(average, 9205357640488583168L)) {
         return 0.0F;
      } else {
         List samples = (List)sampleSet.samples;
         float diffSum = 0.0F;
         int count = 0;
         int index = 0;

         for(int size = samples.size(); index < size; ++index) {
            Sample sample = (Sample)samples.get(index);
            if (sample.valid && sample.selected) {
               float length = VectorMath.length(VectorMath.minus(secondary ? sample.secondaryColor : sample.primaryColor, average));
               diffSum += length;
               ++count;
            }
         }

         return diffSum / (float)count;
      }
   }

   public static final float hue(long value) {
      if (VectorMath.aComponent(value) == 0.0F && VectorMath.bComponent(value) == 0.0F) {
         return 0.0F;
      } else {
         float a = VectorMath.aComponent(value);
         float b = VectorMath.bComponent(value);
         // a goes in as the y argument and b as x, then the angle is negated, so a 1, b 0 gives
         // -90 and a 0, b -1 gives -180.
         double angle = Math.atan2((double)a, (double)b);
         return (float)(-angle) * 180.0F / 3.1415927F;
      }
   }

}
