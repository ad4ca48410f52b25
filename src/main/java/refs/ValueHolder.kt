package refs

import values.NumberBox

/** Holds the box of a pending value. */
class ValueHolder(@JvmField val box: Any = NumberBox())
