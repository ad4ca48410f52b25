package app.state

/** A data source handed to state holders; UpcomingEventSelector expects the EventRepository. */
interface ConfigStore
