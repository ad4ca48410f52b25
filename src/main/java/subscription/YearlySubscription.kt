/*
 * Yearly subscription with an optional expiration and renewal and trial flags, printed under the
 * label Yearly.
 */
package subscription

import java.time.Instant

data class YearlySubscription(val expirationDate: Instant?, val isRenewing: Boolean, val isTrial: Boolean) : Subscription() {
    override fun toString(): String =
        "Yearly(expirationDate=$expirationDate, isRenewing=$isRenewing, isTrial=$isTrial)"
}
