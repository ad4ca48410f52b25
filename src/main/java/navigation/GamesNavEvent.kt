package navigation

import app.events.ActionType

/** A request to open a full-screen route, with the id of a detail route. */
data class GamesNavEvent @JvmOverloads constructor(val action: ActionType, val id: Long? = null)
