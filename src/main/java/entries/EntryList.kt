package entries

/** A fixed list of entries that the theme hands to its content. */
class EntryList(val entries: Array<Any?>)
