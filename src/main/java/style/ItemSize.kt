package style

/** The size a games list draws its rows at. */
enum class ItemSize { Default }
