/*
 * Abstract Glance app-widget receiver base that declares no members.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public abstract class WidgetBase extends GlanceAppWidgetReceiver {
}
