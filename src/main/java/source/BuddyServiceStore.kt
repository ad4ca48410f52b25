package source

/** A cache of pages fetched from the shared catalog service. */
interface BuddyServiceStore
