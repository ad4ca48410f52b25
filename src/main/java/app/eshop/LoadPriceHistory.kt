/*
 * Switches the screen to another country price and fetches the history for that price.
 */
package app.eshop

import app.games3.EshopPrice
import app.result.ErrorResult
import app.result.SuccessResult

suspend fun EshopViewModel.loadPriceHistory(selectedEshopPrice: EshopPrice) {
    // One update sets the new selection and clears the old error and history, so nothing from the
    // previous country shows while loading, and an early return below leaves history null.
    setState(
        state.copy(
            isLoading = true,
            error = null,
            priceHistory = null,
            selectedEshopPrice = selectedEshopPrice
        )
    )
    val nsuid = selectedEshopPrice.nsuid ?: run {
        setState(state.copy(isLoading = false, error = EshopError.General))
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
