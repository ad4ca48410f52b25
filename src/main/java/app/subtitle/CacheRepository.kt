package app.subtitle

/** Holds the source of the game's Amazon links (a worker.WorkerSingle). */
class CacheRepository(val source: Any)
