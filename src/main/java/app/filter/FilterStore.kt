package app.filter

/** Where FilterStateUpdater stores the filters (a FilterState). */
interface FilterStore
