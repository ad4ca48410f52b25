package refs

import values.NumberBox

/** The activity the screen runs in (an app.player.ActivityRef) and a pending number for it. */
class ActivityRefPair(@JvmField val ref: Any, @JvmField val box: Any = NumberBox())
