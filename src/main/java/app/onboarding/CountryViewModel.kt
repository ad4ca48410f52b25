package app.onboarding

import app.events.CountrySettingEventHandler
import app.analytics.AnalyticsTracker
import base.BaseViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import cz.bramenex.prilazo.library.analytics.model.UserProperty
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

    /** Choosing the current country changes nothing; another is logged, stored and empties the caches. */
    fun onSelectCountry(countryCode: String) {
        if (countryCode == countrySettings.countryStore.getCountryCode()) return
        AnalyticsTracker.logEvent(AnalyticsEvent.CountrySetting.CLICK_CHANGE_COUNTRY, AnalyticsParams(country = countryCode))
        AnalyticsTracker.setUserProperty(UserProperty.EshopCountry, countryCode)
        countrySettings.countryStore.setCountryCode(countryCode)
        // Lists cached for the previous country are asked for again.
        countrySettings.listeners.forEach { it.clearCache() }
        detectCountry()
    }
}
