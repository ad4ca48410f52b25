package app.pager

/** The featured games' pager state (accompanist pager). */
typealias Counter = com.google.accompanist.pager.PagerState
