package wishlist

/** Local store of the favourite games; the use cases cast it to app.games.GameRepository. */
interface GameStore
