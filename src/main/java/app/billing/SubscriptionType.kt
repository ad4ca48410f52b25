package app.billing

/** The plan selected on the paywall. */
enum class SubscriptionType { Monthly, Yearly, LifeTime }
