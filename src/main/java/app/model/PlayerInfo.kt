package app.model

/** A page of the media viewer as the player views name it. */
typealias PlayerInfo = app.picker.PhotoItem
