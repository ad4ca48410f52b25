package app.ratings

/**
 * ESRB categories, declared from youngest to oldest audience.
 */
enum class EsrbRating { Everyone, EveryoneTenPlus, Teen, Mature, AdultsOnly }
