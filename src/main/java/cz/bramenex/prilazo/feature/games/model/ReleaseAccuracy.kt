/*
 * Lists how precise a release date is, with a sort rank separate from declaration order.
 */
package cz.bramenex.prilazo.feature.games.model

enum class ReleaseAccuracy(private val sortedOrdinal: Int) {
    Exact(1),
    Month(2),
    /**
     * Year ranks 7, after all four quarters, although it is declared before them.
     */
    Year(7),
    FirstQuarter(3),
    SecondQuarter(4),
    ThirdQuarter(5),
    FourthQuarter(6),
    TBD(8);

    fun customCompareTo(other: ReleaseAccuracy) =
        this.sortedOrdinal.compareTo(other.sortedOrdinal)
}
