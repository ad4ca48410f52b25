package scrolling

/** Compose's scroll state, under the names the first commit gives it. */
typealias AnimatedScrollable = androidx.compose.foundation.gestures.ScrollableState
typealias Scrollable = androidx.compose.foundation.gestures.ScrollableState
