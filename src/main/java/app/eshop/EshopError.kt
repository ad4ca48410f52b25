package app.eshop

/** Why the eShop screen shows no prices: a failed load, or no eShop prices in the user's country. */
enum class EshopError { General, InvalidCountry }
