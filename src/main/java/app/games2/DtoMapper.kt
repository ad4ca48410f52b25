/*
 * Converts API DTOs into app models, choosing the conversion by an integer kind fixed at
 * construction. The companion holds one shared instance per kind, and the lower-case fields are
 * aliases of those same instances.
 */
package app.games2

import cz.bramenex.prilazo.library.api.data.FreeToPlayGameDto
import cz.bramenex.prilazo.library.api.data.GameDto
import cz.bramenex.prilazo.library.api.data.GameSaleDto
import cz.bramenex.prilazo.library.api.data.GamesWrapperDto
import cz.bramenex.prilazo.library.api.data.ReviewDto

import app.games3.Review

import app.util.GameMappers

class DtoMapper(val kind: Int) : (Any?) -> Any? {

   /**
    * Each branch casts its input to the DTO its kind expects, so a mismatched value throws
    * ClassCastException. Kinds 5 to 8, and any other number, all take the plain GameDto path.
    */
   override fun invoke(value: Any?): Any? {
      when (kind) {
         0 -> {
            val review = value as ReviewDto
            val id = review._id
            val externalUrl = review.externalUrl
            val language = review.language
            // Surrounding whitespace is trimmed, so "  Fun " becomes "Fun", and a blank snippet
            // such as "   " becomes null.
            val snippet = review.snippet?.takeIf { !it.isBlank() }?.trim()
            val publishedDate = review.publishedDate
            val alias = review.alias?.takeIf { !it.isBlank() }

            return Review(id, externalUrl, alias, review.Outlet.name, review.score, snippet, language, publishedDate)
         }
         // Both list kinds map every game in the wrapper and return a List rather than a single
         // model.
         1, 2 -> {
            val wrapper = value as GamesWrapperDto
            return wrapper.games.map { GameMappers.toGame(it) }
         }
         3 -> {
            val freeToPlay = value as FreeToPlayGameDto
            return GameMappers.toGame(freeToPlay.game)
         }
         4 -> return GameMappers.toSaleGame(value as GameSaleDto)
         else -> return GameMappers.toGame(value as GameDto)
      }
   }

   companion object {
      @JvmField val REVIEW = DtoMapper(0)
      @JvmField val GAMES_LIST = DtoMapper(1)
      @JvmField val GAMES_PAGE = DtoMapper(2)
      @JvmField val FREE_TO_PLAY = DtoMapper(3)
      @JvmField val SALE = DtoMapper(4)
      @JvmField val GAME = DtoMapper(5)
      @JvmField val GAME_ITEM = DtoMapper(6)
      @JvmField val GAME_ENTRY = DtoMapper(7)
      @JvmField val GAME_RESULT = DtoMapper(8)

      // The names GameParamsRequest reads them by.
      @JvmField val gameDetailMapper = GAME
      @JvmField val gameSummaryMapper = GAME_ITEM
      @JvmField val freeToPlayMapper = FREE_TO_PLAY
      @JvmField val saleMapper = SALE
      @JvmField val gameCardMapper = GAME_ENTRY
      @JvmField val gameListMapper = GAME_RESULT
   }
}
