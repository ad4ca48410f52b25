package game.data

/** Paged game API the event holders are built with; they only keep it. */
interface PagedApi
