/*
 * Monthly subscription with an optional expiration and renewal and trial flags, printed under the
 * label Monthly.
 */
package subscription

import java.time.Instant

data class MonthlySubscription(val expirationDate: Instant?, val isRenewing: Boolean, val isTrial: Boolean) : Subscription() {
    override fun toString(): String =
        "Monthly(expirationDate=$expirationDate, isRenewing=$isRenewing, isTrial=$isTrial)"
}
