/*
 * Holds a fixed one-element list whose only entry is WidgetBase.class.
 */
package app.widget;

import java.util.List;

import java.util.Arrays;

public abstract class WidgetClasses {
    public static final List widgetClasses;

    static {
        widgetClasses = Arrays.asList(WidgetBase.class);
    }
}
