package app.events

/** Opens screens from the best games screen through the EventHost. */
class BestGamesHolder(val eventHost: EventHost)
