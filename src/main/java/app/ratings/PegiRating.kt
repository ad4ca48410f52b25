package app.ratings

/**
 * PEGI age labels, declared from youngest to oldest.
 */
enum class PegiRating { Three, Seven, Twelve, Sixteen, Eighteen }
