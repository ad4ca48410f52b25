package app.events

/** App settings handed to the game detail view model. */
class AppSettings
