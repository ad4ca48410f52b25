package game.data

import app.storage.GamesRepository

/** The games catalog as the view models receive it. */
class GameRepositoryHolder(val repository: GameRepository)

/** The local games store (recent searches, saved games); scope is the store. */
class GamesStoreHolder(val scope: GamesRepository)

/** The local games store as the search screen reads its recent searches. */
class GenreRepository(val repository: GamesStoreHolder)

/** The local games store as the search screen records an opened game. */
class BestGamesRepository(val repository: GamesStoreHolder)

/** The state the GamesSimpleList screen opens with. */
class ClientStateHolder(val state: app.games2.ClientState)

/** The games catalog as the simple list reloads a collection from it. */
class GameRepositoryWrapper(val repository: GameRepository)

/** The games catalog as the simple list loads games by id from it. */
class ReleaseRepository(val repository: GameRepository)

/** The games catalog as the best games screen loads from it. */
class BestGamesStore(val repository: GameRepository)

/** The state the games list screens are opened with, handed to the navigation holders. */
class SyncApi(@JvmField val clientState: source.ClientStateStore)

/** The games catalog as the Switch 2 tabs load upcoming games from it. */
class TabGamesStore(val repository: GameRepository)

/** The games catalog as the Switch 2 tabs load released games from it. */
class TabGamesMapper(val repository: GameRepository)

/** What GamesList shows (a genre, a game mode, trending...): the list set in ClientState before it opens. */
typealias FilterRepository = app.games2.ClientState
