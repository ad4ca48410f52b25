package media

/** The gallery file the video screen shows. */
typealias FileItem = files.FileItem
