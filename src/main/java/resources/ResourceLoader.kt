package resources

/** Resource loader LocaleHolder is built with; it only keeps it. */
interface ResourceLoader
