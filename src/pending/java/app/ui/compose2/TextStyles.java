package app.ui.compose2;

import app.ui.compose.AppTypography;
import font.FontFamilies;
import font.FontFamily;
import font.FontWeight;
import text.TextStyle;
import units.OutreachDateDialog;

public abstract class TextStyles {
    public static final AppTypography TEXT_STYLES;

    static {
        FontFamily family = FontFamilies.DEFAULT;
        FontWeight normal = FontWeight.NORMAL;
        FontWeight medium = FontWeight.MEDIUM;
        // Arguments run color, size, weight, family, letter spacing, a zero, line height, then the
        // same trailing 16645977; here 57 size, 64 line height, -0.25 spacing.
        TextStyle style57 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(57), normal, family, OutreachDateDialog.packDoubleAsTextUnit(-0.25d), 0, OutreachDateDialog.packIntAsTextUnit(64), 16645977);
        TextStyle style45 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(45), normal, family, OutreachDateDialog.packIntAsTextUnit(0), 0, OutreachDateDialog.packIntAsTextUnit(52), 16645977);
        TextStyle style36 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(36), normal, family, OutreachDateDialog.packIntAsTextUnit(0), 0, OutreachDateDialog.packIntAsTextUnit(44), 16645977);
        TextStyle style32 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(32), normal, family, OutreachDateDialog.packIntAsTextUnit(0), 0, OutreachDateDialog.packIntAsTextUnit(40), 16645977);
        TextStyle style28 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(28), normal, family, OutreachDateDialog.packIntAsTextUnit(0), 0, OutreachDateDialog.packIntAsTextUnit(36), 16645977);
        TextStyle style24 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(24), normal, family, OutreachDateDialog.packIntAsTextUnit(0), 0, OutreachDateDialog.packIntAsTextUnit(32), 16645977);
        TextStyle style22 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(22), normal, family, OutreachDateDialog.packIntAsTextUnit(0), 0, OutreachDateDialog.packIntAsTextUnit(28), 16645977);
        TextStyle style16Medium = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(16), medium, family, OutreachDateDialog.packDoubleAsTextUnit(0.1d), 0, OutreachDateDialog.packIntAsTextUnit(24), 16645977);
        TextStyle style14Medium = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(14), medium, family, OutreachDateDialog.packDoubleAsTextUnit(0.1d), 0, OutreachDateDialog.packIntAsTextUnit(20), 16645977);
        // Same values as style14Medium, kept as a separate object for its own AppTypography slot.
        TextStyle style14MediumAlt = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(14), medium, family, OutreachDateDialog.packDoubleAsTextUnit(0.1d), 0, OutreachDateDialog.packIntAsTextUnit(20), 16645977);
        TextStyle style16 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(16), normal, family, OutreachDateDialog.packDoubleAsTextUnit(0.5d), 0, OutreachDateDialog.packIntAsTextUnit(24), 16645977);
        TextStyle style14 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(14), normal, family, OutreachDateDialog.packDoubleAsTextUnit(0.25d), 0, OutreachDateDialog.packIntAsTextUnit(20), 16645977);
        TextStyle style12 = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(12), normal, family, OutreachDateDialog.packDoubleAsTextUnit(0.4d), 0, OutreachDateDialog.packIntAsTextUnit(16), 16645977);
        TextStyle style12Medium = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(12), medium, family, OutreachDateDialog.packDoubleAsTextUnit(0.5d), 0, OutreachDateDialog.packIntAsTextUnit(16), 16645977);
        TextStyle style11Medium = new TextStyle(0L, OutreachDateDialog.packIntAsTextUnit(11), medium, family, OutreachDateDialog.packDoubleAsTextUnit(0.5d), 0, OutreachDateDialog.packIntAsTextUnit(16), 16645977);
        // AppTypography takes these positionally, so this order decides each slot: style16 follows
        // style14Medium, and style14MediumAlt comes thirteenth, not ninth.
        TEXT_STYLES = new AppTypography(style57, style45, style36, style32, style28, style24, style22, style16Medium, style14Medium, style16, style14, style12, style14MediumAlt, style12Medium, style11Medium);
    }
}
