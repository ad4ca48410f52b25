package game.data

/** Sync API the event holders are built with; they only keep it. */
interface SyncApi
