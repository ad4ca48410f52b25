package app.onboarding

import app.events.CountrySettingEventHandler
import base.BaseViewModel
import eshop.EshopCountry
import settings.CountrySettings
import java.util.Locale

internal class CountryViewModel(
    private val countrySettings: CountrySettings,
    private val countryObserver: CountrySettingEventHandler
) : BaseViewModel<CountryState>(CountryState(null)) {

    init {
        // Runs during construction, replacing the initial null country.
        detectCountry()
    }

    private fun detectCountry() {
        val countryCode = countrySettings.countryStore.getCountryCode()
        // Picks the first locale whose country matches the stored code; the name is empty when
        // none matches.
        val name = Locale.getAvailableLocales().firstOrNull {
            it.country == countryCode
        }
            ?.displayCountry.orEmpty()
        // A country is set even without a match, keeping the stored code.
        updateState(currentState.copy(eshopCountry = EshopCountry(countryName = name, countryCode = countryCode)))
    }

    /** Reads the stored country again, after the country list screen may have changed it. */
    fun refreshSelectedEshopCountry() = detectCountry()

    fun onOpenCountrySetting() = countryObserver.sendCountrySettingEvent()

    fun onSelectCountry(countryCode: String) {
        countrySettings.countryStore.setCountryCode(countryCode)
        detectCountry()
    }
}
