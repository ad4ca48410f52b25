/*
 * Builds an int table once, when the class loads; it is indexed by Layout.Alignment ordinal and
 * gives each alignment a small case number for switch statements.
 */
package ui.render;

import android.text.Layout;

import com.patrykandpatrick.vico.core.common.Position;

// Ordinal lookup tables for switches over positions and text alignment.
public abstract class AlignmentMap {
    /**
     * Holds 1 for ALIGN_NORMAL, 2 for ALIGN_OPPOSITE and 3 for ALIGN_CENTER; any ordinal not
     * written stays 0.
     */
    public static final int[] alignmentMapping;

    static {
        // Sized by the enum's constant count so every ordinal has a slot; here the writes go to
        // the fixed indices 0, 2 and 1.
        int[] horizontalMapping = new int[Position.Horizontal.values().length];
        // Each write sits in its own try, so a NoSuchFieldError for an enum constant missing at
        // run time skips just that entry and class initialisation still succeeds.
        try {
            horizontalMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            Position.Horizontal position = Position.Horizontal.Start;
            horizontalMapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            Position.Horizontal position = Position.Horizontal.Start;
            horizontalMapping[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        int[] verticalMapping = new int[Position.Vertical.values().length];
        try {
            verticalMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            Position.Vertical position = Position.Vertical.Top;
            verticalMapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            Position.Vertical position = Position.Vertical.Top;
            verticalMapping[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        int[] alignments = new int[Layout.Alignment.values().length];
        try {
            // Indexing through ordinal() keeps the table right even if the enum's constants are
            // declared in another order.
            alignments[Layout.Alignment.ALIGN_NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            alignments[Layout.Alignment.ALIGN_OPPOSITE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            alignments[Layout.Alignment.ALIGN_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        alignmentMapping = alignments;
    }
}
