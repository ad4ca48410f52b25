package app.filter

/** Where the games lists read their stored filters from. */
interface FilterSource
