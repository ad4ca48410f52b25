package app.ratings

/** A game's PEGI and ESRB ratings; either may be missing. */
data class AgeRatings(val pegi: PegiRating?, val esrb: EsrbRating?)
