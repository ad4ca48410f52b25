package settings

import android.content.Context
import eshop.EshopCountry
import java.util.Locale

/** The eShop country whose prices the app shows. */
class CountrySettings(val countryStore: CountryStore)

/** Keeps the chosen eShop country code; before any choice, the device country if the eShop has it, else US. */
class CountryStore(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun getCountryCode(): String = preferences.getString(KEY_COUNTRY, null) ?: defaultCountryCode()

    fun setCountryCode(countryCode: String) {
        preferences.edit().putString(KEY_COUNTRY, countryCode).apply()
    }

    private fun defaultCountryCode(): String =
        Locale.getDefault().country.takeIf { it in EshopCountry.COUNTRY_CODES } ?: "US"

    private companion object {
        const val KEY_COUNTRY = "KEY_ESHOP_COUNTRY"
    }
}
