/*
 * Holds a country's display name and code and derives its flag image address from the code; the
 * companion lists the supported country codes as a fixed set.
 */
package eshop

data class EshopCountry(
    val countryName: String,
    val countryCode: String,
) {
    /**
     * Computed once when the object is built, from the lowercased code, so "GB" gives a path
     * ending in "gb.png".
     */
    val flagUrl: String = "https://flagcdn.com/80x60/" + countryCode.lowercase() + ".png"

    companion object {
        val COUNTRY_CODES = setOf(
            "US",
            "CA",
            "MX",
            "BR",
            "GB",
            "CZ",
            "FR",
            "DE",
            "AT",
            "ES",
            "IT",
            "NL",
            "AU",
            "PL",
            "BE",
            "IE",
            "CL",
            "AR",
            "JP",
        )
    }
}
