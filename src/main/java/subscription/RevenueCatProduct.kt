/*
 * Wraps a RevenueCat StoreProduct so it can serve as SubscriptionDetails.
 */
package subscription

import com.revenuecat.purchases.models.StoreProduct

data class RevenueCatProduct(val storeProduct: StoreProduct) : SubscriptionDetails
