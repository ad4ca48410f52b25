package game.data

/** The games catalog (see app.games2.GameRepositoryImpl). */
interface GameRepository
