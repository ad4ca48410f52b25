/*
 * Promo-code subscription with an optional expiration and a renewal flag, printed as PromoCode.
 */
package subscription

import java.time.Instant

data class PromoSubscription(val expirationDate: Instant?, val isRenewing: Boolean) : Subscription() {
    override fun toString(): String =
        "PromoCode(expirationDate=$expirationDate, isRenewing=$isRenewing)"
}
