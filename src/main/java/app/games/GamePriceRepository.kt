/*
 * Fetches current prices for a list of games and returns the same games with their price data
 * replaced. It sends one request with a token from the HTTP config and the list of game ids.
 * Request exceptions become a failure result, while coroutine cancellation is rethrown. Each game
 * is then matched by id to an entry in the response.
 */
package app.games

import app.games3.EshopPrice
import app.games3.EshopSale
import app.result.ApiResult
import app.result.ResultFactory
import app.result.SuccessResult
import config.HttpConfig
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.api.data.GameRequestDto
import cz.bramenex.prilazo.library.api.data.GamesPricesRequestDto
import cz.bramenex.prilazo.library.api.data.PrilaZoService
import errors.ErrorInfo
import failures.ErrorFactory
import wishlist.GamePriceSource
import kotlin.coroutines.cancellation.CancellationException

class GamePriceRepository(
    val service: PrilaZoService,
    val tokenProvider: HttpConfig
) : GamePriceSource {

    override suspend fun loadPrices(games: List<Game>): ApiResult<List<Game>> {
        val response = try {
            val token = tokenProvider.getToken()
            val body = GamesPricesRequestDto(
                games = games.map { GameRequestDto(it.id) }
            )

            service.getGamesPrices(token, body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultFactory.failure(ErrorInfo(message = "Request failed", cause = e))
        }
        // A missing body or prices list returns an error result and leaves the games unchanged.
        val prices = response.body()?.prices
            ?: return ErrorFactory.errorResult(message = "Request failed")

        val updatedGames = games.map { game ->
            val updatedPrice = prices.find { price -> price.game_id == game.id }
            if (updatedPrice != null) {
                game.copy(
                    name = updatedPrice.game_name,
                    price =
                    EshopPrice(
                        nsuid = null,
                        price = updatedPrice.price,
                        currencyCode = updatedPrice.currency_code,
                        storeUrl = game.price?.storeUrl ?: "",
                        sale = updatedPrice.current_sale?.let {
                            EshopSale(
                                id = it.id,
                                price = it.sale_price,
                                salePercentage = 100 - it.discounted_to,
                                saleStart = it.start,
                                saleEnd = it.end
                            )
                        },
                        isDemoAvailable = false,
                        name = null
                    )
                )
            } else {
                // A game with no entry in the response loses its price.
                game.copy(
                    price = null
                )
            }
        }
        return SuccessResult(updatedGames)
    }
}
