/*
 * Gives each consent and ads log line a fixed text, which is produced only when the message is
 * invoked.
 */
package app.ads

class AdsMessage private constructor(private val index: Int) : () -> String {
    /**
     * Index 4, like any index outside 0 to 3, gets the consent-information text.
     */
    override fun invoke(): String = when (index) {
        0 -> "Cannot request Ads"
        1 -> "Mobile Ads SDK is already initialized."
        2 -> "Consent is not required."
        3 -> "Consent form loaded."
        else -> "Consent information updated."
    }

    companion object {
        val CANNOT_REQUEST_ADS = AdsMessage(0)
        val ALREADY_INITIALIZED = AdsMessage(1)
        val CONSENT_NOT_REQUIRED = AdsMessage(2)
        val CONSENT_FORM_LOADED = AdsMessage(3)
        val CONSENT_INFO_UPDATED = AdsMessage(4)
    }
}
