package app.widget;

import glance.GlanceWidget;

/**
 * Abstract widget base; WidgetClasses lists it as the only widget class.
 */
public abstract class WidgetBase extends GlanceWidget {
}
