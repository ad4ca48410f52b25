package app.scope

/** Hands the use cases the app-wide scope owner (app.widget.WidgetUpdateScheduler). */
class ScopeHolder(val scope: scopes.ScopeHolder)
