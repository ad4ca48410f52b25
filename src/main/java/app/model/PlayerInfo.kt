package app.model

/** A page of the media viewer (its id, and whether it is a video). */
typealias PlayerInfo = app.picker.PhotoItem
