package scopes

/** Marks a class that owns a coroutine scope (see app.widget.WidgetUpdateScheduler). */
interface ScopeHolder
