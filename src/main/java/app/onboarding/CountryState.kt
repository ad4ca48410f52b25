/*
 * Holds the country shown in onboarding, or null before one is known.
 */
package app.onboarding

import base.UiState
import eshop.EshopCountry

internal data class CountryState(val eshopCountry: EshopCountry?) : UiState {

    override fun toString(): String = "State(eshopCountry=$eshopCountry)"
}
