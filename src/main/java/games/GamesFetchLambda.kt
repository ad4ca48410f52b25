/*
 * Sets the model's isFilterAvailable. For the Deals category, each value collected from the deals
 * service's state flow is copied into state, and the call suspends while collecting. Any other
 * category sets it to true.
 */
package games

import deals.DealsCategory

class GamesFetchLambda(private val model: FilterViewModel) {
    suspend operator fun invoke() {
        if (model.category == DealsCategory.Deals) {
            model.dealsService.dealsState().collect { available ->
                model.updateState(model.currentState().copy(isFilterAvailable = available))
            }
        } else {
            model.updateState(model.currentState().copy(isFilterAvailable = true))
        }
    }
}
