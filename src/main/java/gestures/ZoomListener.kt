package gestures

/** Told about the zoom gestures of a ZoomController. */
interface ZoomListener
