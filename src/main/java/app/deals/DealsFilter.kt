package app.deals

/** The lists whose filters are stored apart: deals, the home pager, a game mode's and a genre's list. */
enum class DealsCategory { Deals, HOME_PAGER, MODE, GENRE }

/** The stored filter is the one games filter, deals.DealsFilter (sent through FilterRequestUtils). */
typealias DealsFilter = deals.DealsFilter
