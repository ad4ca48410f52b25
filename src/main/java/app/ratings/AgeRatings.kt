package app.ratings

/** A game's PEGI and ESRB ratings; either may be missing. */
data class AgeRatings(val pegi: PegiRating?, val esrb: EsrbRating?) {
    /** The names the age-rating row reads them under. */
    val esrbRating: EsrbRating? get() = esrb
    val pegiRating: PegiRating? get() = pegi
}
