package subscription

/** Something that can be bought: a store product or one of its subscription options. */
sealed interface SubscriptionDetails
