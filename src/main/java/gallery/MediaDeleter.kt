package gallery

/** Marks the holder of the launchers that ask the system to delete media files. */
interface MediaDeleter
