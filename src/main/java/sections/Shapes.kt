package sections

import app.games3.GameInfo

/** What a games list screen shows: a titled list, a collection or a set of game ids. */
abstract class Shapes(open val games: List<GameInfo>)
