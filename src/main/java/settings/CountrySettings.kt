package settings

import android.content.Context
import app.core.Resettable
import config.HttpConfig
import eshop.EshopCountry
import java.util.Locale

/** The eShop country whose prices the app shows, and the caches ([listeners]) a change of it empties. */
class CountrySettings(val countryStore: CountryStore, val listeners: List<Resettable> = emptyList())

/**
 * Keeps the chosen eShop country code; before any choice, the device country if the eShop has it,
 * else US. Game prices and the games lists are asked for in it.
 */
class CountryStore(context: Context) : HttpConfig, app.core.HttpConfig {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Prices are asked for in the chosen eShop country. */
    override fun getToken(): String = getCountryCode()

    /** The lists' region: the country code in lower case (e.g. "cz"). */
    override fun getRegion(): String = getCountryCode().lowercase()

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
