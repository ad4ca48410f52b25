/*
 * A check box that can tint its button from a lazily built four-entry ColorStateList, derived from
 * three G5.h lookups on this view. Turning the option on sets that list as the button tint, and
 * turning it off clears the tint. On attach, the list is reapplied only when the option is on and
 * no tint is set.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import p.B_2;

import app.util.G5;

public final class MaterialCheckBox extends B_2 {
   /**
    * Row order matters. ColorStateList picks the first matching row, and colors[i] in the builder
    * pairs with row i: enabled-checked, enabled-unchecked, disabled-checked, then
    * disabled-unchecked.
    */
   public static final int[][] CHECKED_STATES = new int[][]{
      new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
      new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
   };
   public ColorStateList materialThemeTintList;
   public boolean useMaterialThemeColors;

   public MaterialCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Built once and cached, so later calls return the same list.
      if (this.materialThemeTintList == null) {
         int[] colors = new int[4];
         int accentColor = G5.h(this, 2130968815);
         int surfaceColor = G5.h(this, 2130968834);
         int onSurfaceColor = G5.h(this, 2130968857);
         colors[0] = G5.j(1.0F, onSurfaceColor, accentColor);
         colors[1] = G5.j(0.54F, onSurfaceColor, surfaceColor);
         colors[2] = G5.j(0.38F, onSurfaceColor, surfaceColor);
         colors[3] = G5.j(0.38F, onSurfaceColor, surfaceColor);
         this.materialThemeTintList = new ColorStateList(CHECKED_STATES, colors);
      }

      return this.materialThemeTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         this.setButtonTintList(this.getMaterialThemeColorsTintList());
      } else {
         this.setButtonTintList((ColorStateList)null);
      }
   }
}
