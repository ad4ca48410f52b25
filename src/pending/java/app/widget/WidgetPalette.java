/*
 * Holds fourteen color providers for widget drawing, all set in the constructor and never changed
 * afterwards. Nine are ResourceColorProvider instances built from color resource ids: the four
 * backgrounds and border, and five tints. The five text colors are ColorValue instances, built
 * either from ColorPresets shades or from long constants passed to XyzConverterKt.colorOf. Each
 * new palette creates its own provider objects.
 */
package app.widget;

import colors.ColorProvider;

import colors.ColorValue;

import colors.ResourceColorProvider;

import graphics.ColorPresets;

import graphics.XyzConverterKt;

public final class WidgetPalette {
    public final ColorProvider bannerBackground;
    public final ColorProvider badgeTint;
    public final ColorProvider borderColor;
    public final ColorProvider buttonTint;
    public final ColorProvider cardBackground;
    public final ColorProvider darkBackground;
    public final ColorProvider highlightTint;
    public final ColorProvider iconTint;
    public final ColorProvider sliderTint;
    public final ColorProvider textAccent;
    public final ColorProvider textHint;
    public final ColorProvider textInverse;
    public final ColorProvider textPrimary;
    public final ColorProvider textSecondary;

    public WidgetPalette() {
        this.darkBackground = new ResourceColorProvider(2131099779);
        this.cardBackground = new ResourceColorProvider(2131099769);
        this.bannerBackground = new ResourceColorProvider(2131099763);
        this.borderColor = new ResourceColorProvider(2131099766);
        this.iconTint = new ResourceColorProvider(2131100503);
        this.buttonTint = new ResourceColorProvider(2131100502);
        this.sliderTint = new ResourceColorProvider(2131100504);
        this.highlightTint = new ResourceColorProvider(2131100505);
        this.badgeTint = new ResourceColorProvider(2131100506);
        // The mask 14 (binary 1110) marks the second to fourth component arguments as defaulted.
        // Of the four, only 0.4f is given as an explicit value to apply to baseShade.
        this.textPrimary = new ColorValue(ColorPresets.copy$default(ColorPresets.baseShade, 0.4f, 0.0f, 0.0f, 0.0f, 14));
        this.textSecondary = new ColorValue(ColorPresets.secondaryShade);
        this.textHint = new ColorValue(ColorPresets.hintShade);
        // Accent and inverse text come from fixed long constants rather than from ColorPresets.
        this.textAccent = new ColorValue(XyzConverterKt.colorOf(4283782485L));
        this.textInverse = new ColorValue(XyzConverterKt.colorOf(4286019447L));
    }
}
