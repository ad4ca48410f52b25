/*
 * Wraps a billing error as an exception whose message is the error code and message joined by a
 * colon.
 */
package app.billing

import com.revenuecat.purchases.PurchasesError

class PurchasesException(purchasesError: PurchasesError) : Exception() {
    override val message: String = purchasesError.code.toString() + ":" + purchasesError.message
}
