/*
 * Loads the session's game, picks a country price and fetches that price's history, pushing each
 * step into state through setState so that later steps can read it back.
 */
package app.eshop

import app.result.ErrorResult
import app.result.SuccessResult

suspend fun EshopViewModel.loadGameDetail() {
    setState(state.copy(isLoading = true))
    val gameId = session.gameId ?: run {
        onMissingGameId()
        return
    }
    // A failed fetch becomes null here and is reported below as a General error.
    val gameDetail = gameService.fetchGameDetail(gameId).getOrNull()
    if (state.gameDetail == null || gameDetail != state.gameDetail) {
        setState(state.copy(gameDetail = gameDetail))
    }
    val eshopPrices = gameDetail?.eshopPrices
    // A game that has no country prices maps to InvalidCountry rather than General.
    if (gameDetail == null || eshopPrices == null || eshopPrices.isEmpty()) {
        setState(
            state.copy(
                isLoading = false,
                error = if (gameDetail == null) EshopError.General else EshopError.InvalidCountry,
                priceHistory = null
            )
        )
        return
    }
    // Keeps the user's country while the new list still holds it and otherwise falls back to the
    // first entry; the next step reads this choice back from state, not from a local.
    if (state.selectedEshopPrice == null || !eshopPrices.contains(state.selectedEshopPrice)) {
        setState(state.copy(selectedEshopPrice = eshopPrices.first()))
    }
    val nsuid = state.selectedEshopPrice?.nsuid ?: run {
        setState(state.copy(isLoading = false, error = EshopError.General, priceHistory = null))
        return
    }
    when (val result = repository.fetchPriceHistory(nsuid)) {
        is ErrorResult -> setState(
            state.copy(
                isLoading = false,
                error = EshopError.General
            )
        )
        is SuccessResult -> setState(
            state.copy(
                isLoading = false,
                error = null,
                priceHistory = result.value
            )
        )
    }
}
